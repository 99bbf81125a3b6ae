/*
 * getBoxComputingData screens the box text with two patterns, removes its spaces and hands it to
 * Parser, whose methods walk the text with one shared cursor and return a double. A result is kept
 * only when the cursor reached the end and the value is finite. It then becomes a single
 * BoxComputingInfo, and any parse error becomes null.
 */
package com.MelvaLor.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Answers computed from the address box's text while the user types: an arithmetic expression
 * (+ - * / and brackets) gets its result. getInputInterval is how long typing must pause first
 * (a cloud-delivered parameter, 0 when not set).
 */
public final class BoxComputingModel {
    /** SmartURLListInfo.TYPE_SERVERDATA_TOOL. */
    private static final int TYPE_TOOL = 10;

    private BoxComputingModel() {
    }

    public static int getInputInterval() {
        return SettingModel.strToInt(SettingModel.getCDParam("box_input_interval"), 0);
    }

    /** The answers for text, or null when there are none. */
    public static List getBoxComputingData(String text) {
        if (text == null) {
            return null;
        }
        String expr = text.trim();
        // The text needs three or more characters, all digits, operators, brackets, dots or
        // spaces, with a digit, then an operator, then a digit: "1+2" passes, while "-5" and "(3)"
        // give null.
        if (expr.length() < 3 || !expr.matches("[0-9+\\-*/().\\s]+") || !expr.matches(".*[0-9].*[+\\-*/].*[0-9].*")) {
            return null;
        }
        double value;
        try {
            Parser parser = new Parser(expr.replace(" ", ""));
            value = parser.expression();
            // Text left unread means a stray character, as in "1+2)", and a zero divisor gives
            // Infinity or NaN ("1/0", "0/0"); each of these gives null.
            if (parser.pos != parser.text.length() || Double.isInfinite(value) || Double.isNaN(value)) {
                return null;
            }
        } catch (RuntimeException e) {
            return null;
        }
        // Whole values under 1e15 print without a fraction, so "6/3" gives "2" and "7/2" gives
        // "3.5".
        String result = value == Math.rint(value) && Math.abs(value) < 1e15
                ? String.valueOf((long) value) : String.valueOf(value);
        ArrayList list = new ArrayList(1);
        // expr still holds its inner spaces here, unlike the copy that was parsed.
        list.add(new BoxComputingInfo("= " + result, SmartUriModel.getDefaultSearchUrl(expr), expr + " = " + result,
                TYPE_TOOL, null, null));
        return list;
    }

    /** Recursive descent over + - (lowest), * /, unary minus and brackets. */
    private static final class Parser {
        final String text;
        int pos;

        Parser(String text) {
            this.text = text;
        }

        double expression() {
            double v = term();
            while (pos < text.length() && (text.charAt(pos) == '+' || text.charAt(pos) == '-')) {
                v = text.charAt(pos++) == '+' ? v + term() : v - term();
            }
            return v;
        }

        double term() {
            double v = factor();
            while (pos < text.length() && (text.charAt(pos) == '*' || text.charAt(pos) == '/')) {
                v = text.charAt(pos++) == '*' ? v * factor() : v / factor();
            }
            return v;
        }

        double factor() {
            if (pos >= text.length()) {
                throw new IllegalArgumentException();
            }
            char c = text.charAt(pos);
            if (c == '-') {
                pos++;
                // Unary minus recurses, so "--2" gives 2 and "2*-3" gives -6.
                return -factor();
            }
            if (c == '(') {
                pos++;
                double v = expression();
                if (pos >= text.length() || text.charAt(pos) != ')') {
                    throw new IllegalArgumentException();
                }
                pos++;
                return v;
            }
            int start = pos;
            while (pos < text.length() && (Character.isDigit(text.charAt(pos)) || text.charAt(pos) == '.')) {
                pos++;
            }
            return Double.parseDouble(text.substring(start, pos));
        }
    }
}
