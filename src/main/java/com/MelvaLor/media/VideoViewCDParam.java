/*
 * Holds feature and range rules as package fields next to two PlayerType fields, together with
 * helpers that parse and test them. parseKeyValues splits a "key:value||key:value" rule into a
 * map, and parseList turns "a,b", "(a,b)" or "!(a,b)" into a list. matchesExcludedFeature and
 * matchesIncludedFeature test a feature string against two of those lists, with the inverted flags
 * turning "contains any" into "lacks any". matchesRange tests a number against a boundary list,
 * and extractBody cuts out the text of a <body> element.
 */
package com.MelvaLor.media;

import com.MelvaLor.Public.Interface.PlayerType;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class VideoViewCDParam {

  String VIEW_CD_PARAM_TAG = "VideoViewCDParam";

  // 默认的条件
  String defaultRule = "soType:||country:*||device1:||device2:||rom1:||rom2:||mem:512||";

  PlayerType defaultPlayerType = PlayerType.UNKNOWN;

  PlayerType currentPlayerType = PlayerType.UNKNOWN;

  private boolean parsed  = false;

  // 过滤标志
  boolean soTypeEnabled = false;
  boolean countryEnabled = false;
  boolean device1Enabled = false;
  boolean device2Enabled = false;
  boolean rom1Enabled = false;
  boolean rom2Enabled = false;
  boolean memEnabled = false;
  boolean cpuEnabled = false;
  boolean featureEnabled = false;
  boolean screenEnabled = false;
  boolean platformEnabled = false;
  boolean versionEnabled = false;
  /**
   * When set, matchesExcludedFeature matches if the feature lacks any listed entry instead of
   * containing one; includeInverted does the same for matchesIncludedFeature.
   */
  boolean excludeInverted = false;
  boolean sdkEnabled = false;
  boolean dateEnabled = false;
  boolean brandEnabled = false;
  boolean modelEnabled = false;
  boolean includeInverted = false;

  List countryList;
  List deviceList;
  String device2Spec;
  String socSpec;
  int memLimit;
  String romSpec;
  List romList;
  List rom2List;
  List excludedFeatures;
  int minLevel;
  List memList;
  List cpuList;
  List includedFeatures;
  int maxLevel;



/**
 * Both tags found after index 0 and in order give the trimmed text between them. A start tag
 * without an end tag gives the rest, and an end tag without a start tag gives what comes before
 * it. Any other layout, or a null input, gives null; for example, "a<body> hi </body>" gives "hi".
 */
public static String extractBody(final String summary) {
  String body = null;
  String bodyStartTag = "<body>";
  String bodyEndTag = "</body>";
  if (summary != null) {
    int startIndex = summary.indexOf(bodyStartTag);
    int endIndex =summary.indexOf(bodyEndTag);
    if (startIndex > 0 && endIndex > 0 && endIndex >startIndex) {
      body = new String(summary.substring(startIndex + bodyStartTag.length(), endIndex).trim());

    } else if (startIndex > 0 && endIndex == -1) {

        body = new String(summary.substring(startIndex +bodyStartTag.length()).trim());

    } else if (startIndex == -1 && endIndex > 0) {

        body = new String(summary.substring(0, endIndex).trim());

    }
  }


  return body;
}


    /**
     * 解析"key1:value1||key2:value2"结构的子串
     *
     * @return Map<String, String>
     */
    static Map parseKeyValues(final String content) {
        Map contents = null;
        // Empty content returns null rather than an empty map, so callers must check for it.
        if (!StringUtils.isEmpty(content)) {
            contents = new HashMap();
            String[] items = StringUtils.split(content, "\\|\\|");
            for (String data : items) {
                if (StringUtils.isEmpty(data)) continue;
                String[] kvPair = StringUtils.split(data, ":");
                // Items that do not split into exactly a key and a value, such as "a:b:c", are
                // dropped; a repeated key keeps its last value.
                if (kvPair.length == 2) {
                    contents.put(kvPair[0], kvPair[1]);
                }
            }
        }
        return contents;

    }

    /**
     * 解析"子串1,子串2,子串3"或"(子串1,子串2,子串3)"或"!(子串1,子串2,子串3)"的子串，
     *
     * @return List
     */
    static List parseList(final String content) {
        // The leading ! is dropped without being recorded, and every parenthesis is removed:
        // "!(a,b)" gives [a, b]. The list comes from Arrays.asList, so it cannot grow or shrink.
        String stripped = (content.startsWith("!")) ? content.substring(1) : content;
        stripped = stripped.replace("(", "").replace(")", "");
        String keyArray[] = StringUtils.split(stripped, ",");
        return Arrays.asList(keyArray);
    }

  public final boolean matchesExcludedFeature(String feature) {
    boolean matchResult = false;
    // An empty or missing list never matches, whatever the inverted flag. With [neon, vfp] and the
    // feature "armv7 neon", the plain test matches on neon, and the inverted test matches because
    // vfp is absent.
    if(excludedFeatures != null && !excludedFeatures.isEmpty()) {
      if(!excludeInverted) {
        for (int i = 0; i < excludedFeatures.size(); i++) {
          if (feature.contains((CharSequence) excludedFeatures.get(i))) {
            matchResult = true;
            break;
          }
        }
      } else {
        for (int i = 0; i < excludedFeatures.size(); i++) {
          if(!feature.contains((CharSequence) excludedFeatures.get(i))) {
            matchResult = true;
            break;
          }
        }
      }
    }
    return matchResult;
  }

  public final boolean matchesIncludedFeature(String feature) {
    boolean matchResult = false;
    // Same rules as matchesExcludedFeature, applied to includedFeatures and includeInverted.
    if(includedFeatures != null && !includedFeatures.isEmpty()) {
      if(!includeInverted) {
        for (int i = 0; i < includedFeatures.size(); i++) {
          if (feature.contains((CharSequence) includedFeatures.get(i))) {
            matchResult = true;
            break;
          }
        }
      } else {
        for (int i = 0; i < includedFeatures.size(); i++) {
          if(!feature.contains((CharSequence) includedFeatures.get(i))) {
            matchResult = true;
            break;
          }
        }
      }
    }
    return matchResult;
  }



  static boolean isWildcard(String rule) {
        boolean isWildcardRule = false;
        // Only the single character * counts: "*" is true, "**" is false.
        if (rule.length() == 1 && rule.startsWith("*")) {
            isWildcardRule = true;
        }
        return isWildcardRule;
    }

  /**
   * 返回给定值是否在给定的有序升序[小于或等于,小于或等于,...,大于]结构的取值中
   *
   * @param range 范围
   * @param value 参数值
   * @return boolean
   */
  static boolean matchesRange(String range, int value) {
    // A value matches when it is below the first boundary, equal to an interior one, or above the
    // last: with "512,1024,2048", the values 300, 1024 and 4096 match, but 700 and 2048 do not.
    boolean matchResult = false;
    if (range == null || range.length() <= 0) {

    } else {
      // An empty range never matches, and neither does a range with more than one ^^-separated
      // part.
      String[] subSpecArray = range.split("\\^\\^");
      if (subSpecArray.length > 1) {

      } else {
        String subSpec = subSpecArray[0].trim();
        // A leading or trailing comma opens that end with the int limit, so ",1024," matches only
        // 1024.
        if (subSpec.startsWith(",")) subSpec = "-2147483648" + subSpec;
        if (subSpec.endsWith(",")) subSpec = subSpec +"2147483647";
        String[] boundaryArray = subSpec.split(",");
        // Fewer than three boundaries never match.
        if (boundaryArray.length >= 3) {
          int[] memLimitArray = new int[boundaryArray.length];
          for (int i = 0; i < memLimitArray.length; i++) {
            String bound = boundaryArray[i].trim();
              try {
                  memLimitArray[i] = Integer.parseInt(bound);
                  if (i > 0) {
                    // A descending or non-numeric boundary stops the loop before the last index,
                    // where the match is computed, so the result stays false.
                    if (memLimitArray[i] < memLimitArray[i - 1]) {
                      break;
                    }
                  }
                  if (i == memLimitArray.length - 1) {
                    if(value < memLimitArray[0]) {
                      matchResult = true;
                    } else {
                      for (int j = 1; j < memLimitArray.length - 1; j++) {
                        if (value == memLimitArray[j]) {
                          matchResult = true;
                          break;
                        }
                      }
                      if (!matchResult) {
                        if (value > memLimitArray[memLimitArray.length - 1]) matchResult = true;
                      }
                    }
                  }
              } catch (NumberFormatException e) {
                  break;
              }
          }
        }
      }
    }

    return matchResult;
  }
}
