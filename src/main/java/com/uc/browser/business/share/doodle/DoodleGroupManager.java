/*
 * Builds, filters and caches the doodle items offered when sharing, grouped by group id.
 * buildItemMap creates fresh built-in items with empty texts: the common group every time, plus
 * the india, cricket and indonesia groups when the enable list names them. getGroupedItems then
 * removes item ids named in the item disable list, sets texts first from the downloaded list in
 * DataStore and then from the saved preferences, groups the items in insertion order and drops
 * disabled groups. The grouped map is cached in groupItems behind the loaded flag, which
 * DoodleParamListener clears when the enable list changes, and callers always receive a clone.
 */
package com.uc.browser.business.share.doodle;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;

import com.uc.data.store.DataStore;
import com.uc.business.ucparam.ConfigManager;
import com.uc.app.data.StringLine;
import com.uc.app.data.StringListData;
import com.uc.base.util.text.StringUtil;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * 负责涂鸦组与条目的数据获取
 */
public class DoodleGroupManager {
    /** 单例的实例*/
    private static DoodleGroupManager instance = null;
    /** 标志当前数据是否已经获取*/
    public boolean loaded = false;
    /** 当前的数据集*/
    private LinkedHashMap<String, ArrayList<DoodleItem>> groupItems = new LinkedHashMap();
    /**
     * This registers for enable-list changes for the life of the singleton, and resets loaded when
     * they happen.
     */
    private DoodleParamListener listener = new DoodleParamListener(this);

    /** 申请单例的方法*/
    public static DoodleGroupManager getInstance() {
        // The outer null check lets every call after the first skip the class lock. The inner
        // check runs under the lock, so a thread that waited while another thread created the
        // instance returns that instance instead of creating a second one.
        if (instance == null) {
            synchronized (DoodleGroupManager.class) {
                if (instance == null) {
                    // Creating the manager also creates its DoodleParamListener, whose constructor
                    // registers with ConfigManager, so listening for enable-list changes starts
                    // with the first getInstance call.
                    instance = new DoodleGroupManager();
                }
            }
        }
        // Every caller, including DoodleStyleBar and ShareDoodleView, gets this one manager, so
        // they share one cache and one loaded flag.
        return instance;
    }

    /** 构建数据*/
    protected LinkedHashMap buildItemMap() {
        // The map is keyed by itemId and keeps insertion order. That order later fixes both the
        // group order and the item order within each group.
        LinkedHashMap itemMap = new LinkedHashMap();
        // 这里是除特殊组之外的进行手动配置，而配置的内容将在后边根据过滤配置以及下载的配置信息进行文本替换。
        // 在内置的资源中如果是纯图情况，则itemText会设置为空字符串，如果下载后被替换，则会有itemText。
        // 这里设置的itemId也会在之后的过滤和文案替换中使用，删除时需要注意。
        ThemeManager.getInstance().getTheme();
        // The common group is always built, whatever the enable list says.
        DoodleGroup commom = new DoodleGroup();
        // This id is the group's key in the map from getGroupedItems, the name matched by the
        // group disable list, and what the views compare when picking a group, so it must stay
        // unique among groups.
        commom.groupId = "common";
        // The group icon uses the same image as the group's first item.
        commom.imageName = "common_adore.png";
        // The theme colors are read only when the group is built, so these drawables keep their
        // colors after a theme change until the next rebuild. DoodleStyleBar.applyGroupStyle uses
        // this drawable and the divider one, and ShareDoodleView.updateBackground uses the window
        // one.
        commom.styleBackground = new ColorDrawable(ThemeResources
                .getColor("share_doodle_style_view_bg_color"));
        commom.dividerBackground = new ColorDrawable(ThemeResources
                .getColor("share_doodle_divider_color"));
        commom.windowBackground = new ColorDrawable(ThemeResources
                .getColor("share_doodle_window_bg_color"));
        commom.logo = ThemeResources.getDrawable("share_doodle_uc_logo.png");
        commom.adTextColor = ThemeResources
                .getColor("share_doodle_uc_ad_text_color1");

        // Items are put in the order they should appear in their group. The first item put for a
        // group is the one ShareDoodleView selects by default when that group is chosen, here
        // common_adore.
        DoodleItem group_common_adore = new DoodleItem();
        group_common_adore.imageName = "common_adore.png";
        // The itemId is the single key used by the item disable list, the downloaded text lines
        // and the saved preferences, so renaming it detaches the item from all three.
        group_common_adore.itemId = "common_adore";
        // All items of one group point to the same DoodleGroup object. Grouping later reads
        // groupId from it, and an item left without a group is dropped.
        group_common_adore.group = commom;
        // Built-in items are image only and start with empty text. Downloaded or saved text may
        // fill it in getGroupedItems.
        group_common_adore.text = "";
        // If an id were put twice, the later item would replace the earlier one but keep the
        // earlier position, since LinkedHashMap keeps the first insertion order for a key. Ids
        // must therefore be unique across all groups.
        itemMap.put(group_common_adore.itemId,
                group_common_adore);

        // The id here is common_angry. Filters and text lines match the itemId string, never the
        // variable name.
        DoodleItem group_common_hate = new DoodleItem();
        group_common_hate.imageName = "common_angry.png";
        group_common_hate.itemId = "common_angry";
        group_common_hate.group = commom;
        group_common_hate.text = "";
        itemMap.put(group_common_hate.itemId,
                group_common_hate);

        DoodleItem group_common_sad = new DoodleItem();
        group_common_sad.imageName = "common_sad.png";
        group_common_sad.itemId = "common_sad";
        group_common_sad.group = commom;
        group_common_sad.text = "";
        itemMap.put(group_common_sad.itemId,
                group_common_sad);

        DoodleItem group_common_happy = new DoodleItem();
        group_common_happy.imageName = "common_happy.png";
        group_common_happy.itemId = "common_happy";
        group_common_happy.group = commom;
        group_common_happy.text = "";
        itemMap.put(group_common_happy.itemId,
                group_common_happy);

        DoodleItem group_common_despise = new DoodleItem();
        group_common_despise.imageName = "common_despise.png";
        group_common_despise.itemId = "common_despise";
        group_common_despise.group = commom;
        group_common_despise.text = "";
        itemMap.put(group_common_despise.itemId,
                group_common_despise);

        DoodleItem group_common_approve = new DoodleItem();
        group_common_approve.imageName = "common_approve.png";
        group_common_approve.itemId = "common_approve";
        group_common_approve.group = commom;
        group_common_approve.text = "";
        itemMap.put(group_common_approve.itemId,
                group_common_approve);

        DoodleItem group_common_scared = new DoodleItem();
        group_common_scared.imageName = "common_scared.png";
        group_common_scared.itemId = "common_scared";
        group_common_scared.group = commom;
        group_common_scared.text = "";
        itemMap.put(group_common_scared.itemId,
                group_common_scared);

        DoodleItem group_common_shock = new DoodleItem();
        group_common_shock.imageName = "common_shock.png";
        group_common_shock.itemId = "common_shock";
        group_common_shock.group = commom;
        group_common_shock.text = "";
        itemMap.put(group_common_shock.itemId,
                group_common_shock);

        // When the enable list is empty or missing, only the common group is offered.
        ArrayList<String> enabledGroups = DoodleParamListener.getEnabledGroups();
        // The enable list is read anew on each rebuild. Names are matched with ArrayList.contains,
        // which uses String.equals, so a name must match exactly, including case. With an empty
        // list the map holds only the eight common items.
        if (!enabledGroups.isEmpty()) {
            // India组
            if (enabledGroups.contains("india")) {
                ThemeManager.getInstance().getTheme();

                // The order of these blocks fixes the group order, not the order in the enable
                // list. For example, "cricket^^^india" still yields india before cricket.
                DoodleGroup group_india = new DoodleGroup();
                // The enable-list check above and this groupId are separate literals, so renaming
                // one without the other breaks the link. A new DoodleGroup is made on each
                // rebuild, so objects held from an earlier build are not the same as the new ones,
                // and the views match groups by groupId.
                group_india.groupId = "india";
                group_india.imageName = "india_angry.png";
                group_india
                        .styleBackground = new ColorDrawable(ThemeResources
                        .getColor("share_doodle_style_view_bg_color"));
                group_india.dividerBackground = new ColorDrawable(
                        ThemeResources.getColor(
                                "share_doodle_divider_color"));
                group_india.windowBackground = new ColorDrawable(
                        ThemeResources.getColor(
                                "share_doodle_window_bg_color"));
                group_india.logo = ThemeResources
                        .getDrawable("share_doodle_uc_logo.png");
                group_india.adTextColor = ThemeResources
                        .getColor("share_doodle_uc_ad_text_color1");

                // Nine india items follow, and the order they are put in is their order in the
                // group's list.
                DoodleItem group_india_angry = new DoodleItem();
                group_india_angry.imageName = "india_angry.png";
                group_india_angry.itemId = "india_angry";
                group_india_angry.group = group_india;
                group_india_angry.text = "";
                itemMap.put(group_india_angry.itemId,
                        group_india_angry);

                DoodleItem group_india_astonish = new DoodleItem();
                group_india_astonish.imageName = "india_astonish.png";
                group_india_astonish.itemId = "india_astonish";
                group_india_astonish.group = group_india;
                group_india_astonish.text = "";
                itemMap.put(group_india_astonish.itemId,
                        group_india_astonish);

                DoodleItem group_india_sad = new DoodleItem();
                group_india_sad.imageName = "india_sad.png";
                group_india_sad.itemId = "india_sad";
                group_india_sad.group = group_india;
                group_india_sad.text = "";
                itemMap.put(group_india_sad.itemId,
                        group_india_sad);

                DoodleItem group_india_scared = new DoodleItem();
                group_india_scared.imageName = "india_scared.png";
                group_india_scared.itemId = "india_scared";
                group_india_scared.group = group_india;
                group_india_scared.text = "";
                itemMap.put(group_india_scared.itemId,
                        group_india_scared);

                DoodleItem group_india_approve = new DoodleItem();
                group_india_approve.imageName = "india_approve.png";
                group_india_approve.itemId = "india_approve";
                group_india_approve.group = group_india;
                group_india_approve.text = "";
                itemMap.put(group_india_approve.itemId,
                        group_india_approve);

                DoodleItem group_india_adore = new DoodleItem();
                group_india_adore.imageName = "india_adore.png";
                group_india_adore.itemId = "india_adore";
                group_india_adore.group = group_india;
                group_india_adore.text = "";
                itemMap.put(group_india_adore.itemId,
                        group_india_adore);

                DoodleItem group_india_happy = new DoodleItem();
                group_india_happy.imageName = "india_happy.png";
                group_india_happy.itemId = "india_happy";
                group_india_happy.group = group_india;
                group_india_happy.text = "";
                itemMap.put(group_india_happy.itemId,
                        group_india_happy);

                DoodleItem group_india_proud = new DoodleItem();
                group_india_proud.imageName = "india_proud.png";
                group_india_proud.itemId = "india_proud";
                group_india_proud.group = group_india;
                group_india_proud.text = "";
                itemMap.put(group_india_proud.itemId,
                        group_india_proud);

                DoodleItem group_india_despise = new DoodleItem();
                group_india_despise.imageName = "india_despise.png";
                group_india_despise.itemId = "india_despise";
                group_india_despise.group = group_india;
                group_india_despise.text = "";
                itemMap.put(group_india_despise.itemId,
                        group_india_despise);

            }

            // cricket组
            if (enabledGroups.contains("cricket")) {
                ThemeManager.getInstance().getTheme();

                // The id "cricket" is also checked by ShareDoodleView.isItemAllowed. Renaming it
                // changes when a new edit view is built.
                DoodleGroup group_cricket = new DoodleGroup();
                group_cricket.groupId = "cricket";
                group_cricket.imageName = "cricket_angry1.png";
                group_cricket.styleBackground = new ColorDrawable(
                        ThemeResources.getColor(
                                "share_doodle_style_view_bg_color"));
                group_cricket.dividerBackground = new ColorDrawable(
                        ThemeResources.getColor(
                                "share_doodle_divider_color"));
                group_cricket.windowBackground = new ColorDrawable(
                        ThemeResources.getColor(
                                "share_doodle_window_bg_color"));
                group_cricket.logo = ThemeResources
                        .getDrawable("share_doodle_uc_logo.png");
                group_cricket.adTextColor = ThemeResources
                        .getColor("share_doodle_uc_ad_text_color1");

                // Twelve cricket items follow, in the order they appear in the group's list.
                DoodleItem group_cricket_angry_1 = new DoodleItem();
                group_cricket_angry_1.imageName = "cricket_angry1.png";
                group_cricket_angry_1.itemId = "cricket_angry1";
                group_cricket_angry_1.group = group_cricket;
                group_cricket_angry_1.text = "";
                itemMap.put(group_cricket_angry_1.itemId,
                        group_cricket_angry_1);

                DoodleItem group_cricket_angry_2 = new DoodleItem();
                group_cricket_angry_2.imageName = "cricket_angry2.png";
                group_cricket_angry_2.itemId = "cricket_angry2";
                group_cricket_angry_2.group = group_cricket;
                group_cricket_angry_2.text = "";
                itemMap.put(group_cricket_angry_2.itemId,
                        group_cricket_angry_2);

                DoodleItem group_cricket_best_player = new DoodleItem();
                group_cricket_best_player.imageName = "cricket_best_player.png";
                group_cricket_best_player.itemId = "cricket_best_player";
                group_cricket_best_player.group = group_cricket;
                group_cricket_best_player.text = "";
                itemMap.put(group_cricket_best_player.itemId,
                        group_cricket_best_player);

                DoodleItem group_cricket_bowled = new DoodleItem();
                group_cricket_bowled.imageName = "cricket_bowled.png";
                group_cricket_bowled.itemId = "cricket_bowled";
                group_cricket_bowled.group = group_cricket;
                group_cricket_bowled.text = "";
                itemMap.put(group_cricket_bowled.itemId,
                        group_cricket_bowled);

                DoodleItem group_cricket_come_on = new DoodleItem();
                group_cricket_come_on.imageName = "cricket_come_on.png";
                group_cricket_come_on.itemId = "cricket_come_on";
                group_cricket_come_on.group = group_cricket;
                group_cricket_come_on.text = "";
                itemMap.put(group_cricket_come_on.itemId,
                        group_cricket_come_on);

                DoodleItem group_cricket_crying = new DoodleItem();
                group_cricket_crying.imageName = "cricket_crying.png";
                group_cricket_crying.itemId = "cricket_crying";
                group_cricket_crying.group = group_cricket;
                group_cricket_crying.text = "";
                itemMap.put(group_cricket_crying.itemId,
                        group_cricket_crying);

                DoodleItem group_cricket_doubting = new DoodleItem();
                group_cricket_doubting.imageName = "cricket_doubting.png";
                group_cricket_doubting.itemId = "cricket_doubting";
                group_cricket_doubting.group = group_cricket;
                group_cricket_doubting.text = "";
                itemMap.put(group_cricket_doubting.itemId,
                        group_cricket_doubting);

                DoodleItem group_cricket_exciting = new DoodleItem();
                group_cricket_exciting.imageName = "cricket_exciting.png";
                group_cricket_exciting.itemId = "cricket_exciting";
                group_cricket_exciting.group = group_cricket;
                group_cricket_exciting.text = "";
                itemMap.put(group_cricket_exciting.itemId,
                        group_cricket_exciting);

                DoodleItem group_cricket_happy_1 = new DoodleItem();
                group_cricket_happy_1.imageName = "cricket_happy1.png";
                group_cricket_happy_1.itemId = "cricket_happy1";
                group_cricket_happy_1.group = group_cricket;
                group_cricket_happy_1.text = "";
                itemMap.put(group_cricket_happy_1.itemId,
                        group_cricket_happy_1);

                DoodleItem group_cricket_happy_2 = new DoodleItem();
                group_cricket_happy_2.imageName = "cricket_happy2.png";
                group_cricket_happy_2.itemId = "cricket_happy2";
                group_cricket_happy_2.group = group_cricket;
                group_cricket_happy_2.text = "";
                itemMap.put(group_cricket_happy_2.itemId,
                        group_cricket_happy_2);

                DoodleItem group_cricket_perfect_shot = new DoodleItem();
                group_cricket_perfect_shot.imageName = "cricket_perfect_shot.png";
                group_cricket_perfect_shot.itemId = "cricket_perfect_shot";
                group_cricket_perfect_shot.group = group_cricket;
                group_cricket_perfect_shot.text = "";
                itemMap.put(group_cricket_perfect_shot.itemId,
                        group_cricket_perfect_shot);

                DoodleItem group_cricket_unbelievable = new DoodleItem();
                group_cricket_unbelievable.imageName = "cricket_unbelievable.png";
                group_cricket_unbelievable.itemId = "cricket_unbelievable";
                group_cricket_unbelievable.group = group_cricket;
                group_cricket_unbelievable.text = "";
                itemMap.put(group_cricket_unbelievable.itemId,
                        group_cricket_unbelievable);
            }

            // Indonesia组
            if (enabledGroups.contains("indonesia")) {
                // This block runs after india and cricket, so when enabled and not disabled,
                // indonesia comes after them in the grouped map.
                ThemeManager.getInstance().getTheme();

                DoodleGroup group_indonesia = new DoodleGroup();
                group_indonesia.groupId = "indonesia";
                group_indonesia.imageName = "indonesia_angry.png";
                group_indonesia
                        .styleBackground = new ColorDrawable(ThemeResources
                        .getColor("share_doodle_style_view_bg_color"));
                group_indonesia.dividerBackground = new ColorDrawable(
                        ThemeResources.getColor(
                                "share_doodle_divider_color"));
                group_indonesia.windowBackground = new ColorDrawable(
                        ThemeResources.getColor(
                                "share_doodle_window_bg_color"));
                group_indonesia.logo = ThemeResources
                        .getDrawable("share_doodle_uc_logo.png");
                group_indonesia.adTextColor = ThemeResources
                        .getColor("share_doodle_uc_ad_text_color1");

                // Nine indonesia items follow, with the same set of names as the india items.
                DoodleItem group_indonesia_angry = new DoodleItem();
                group_indonesia_angry.imageName = "indonesia_angry.png";
                group_indonesia_angry.itemId = "indonesia_angry";
                group_indonesia_angry.group = group_indonesia;
                group_indonesia_angry.text = "";
                itemMap.put(group_indonesia_angry.itemId,
                        group_indonesia_angry);

                DoodleItem group_indonesia_astonish = new DoodleItem();
                group_indonesia_astonish.imageName = "indonesia_astonish.png";
                group_indonesia_astonish.itemId = "indonesia_astonish";
                group_indonesia_astonish.group = group_indonesia;
                group_indonesia_astonish.text = "";
                itemMap.put(group_indonesia_astonish.itemId,
                        group_indonesia_astonish);

                DoodleItem group_indonesia_sad = new DoodleItem();
                group_indonesia_sad.imageName = "indonesia_sad.png";
                group_indonesia_sad.itemId = "indonesia_sad";
                group_indonesia_sad.group = group_indonesia;
                group_indonesia_sad.text = "";
                itemMap.put(group_indonesia_sad.itemId,
                        group_indonesia_sad);

                DoodleItem group_indonesia_scared = new DoodleItem();
                group_indonesia_scared.imageName = "indonesia_scared.png";
                group_indonesia_scared.itemId = "indonesia_scared";
                group_indonesia_scared.group = group_indonesia;
                group_indonesia_scared.text = "";
                itemMap.put(group_indonesia_scared.itemId,
                        group_indonesia_scared);

                DoodleItem group_indonesia_approve = new DoodleItem();
                group_indonesia_approve.imageName = "indonesia_approve.png";
                group_indonesia_approve.itemId = "indonesia_approve";
                group_indonesia_approve.group = group_indonesia;
                group_indonesia_approve.text = "";
                itemMap.put(group_indonesia_approve.itemId,
                        group_indonesia_approve);

                DoodleItem group_indonesia_adore = new DoodleItem();
                group_indonesia_adore.imageName = "indonesia_adore.png";
                group_indonesia_adore.itemId = "indonesia_adore";
                group_indonesia_adore.group = group_indonesia;
                group_indonesia_adore.text = "";
                itemMap.put(group_indonesia_adore.itemId,
                        group_indonesia_adore);

                DoodleItem group_indonesia_happy = new DoodleItem();
                group_indonesia_happy.imageName = "indonesia_happy.png";
                group_indonesia_happy.itemId = "indonesia_happy";
                group_indonesia_happy.group = group_indonesia;
                group_indonesia_happy.text = "";
                itemMap.put(group_indonesia_happy.itemId,
                        group_indonesia_happy);

                DoodleItem group_indonesia_proud = new DoodleItem();
                group_indonesia_proud.imageName = "indonesia_proud.png";
                group_indonesia_proud.itemId = "indonesia_proud";
                group_indonesia_proud.group = group_indonesia;
                group_indonesia_proud.text = "";
                itemMap.put(group_indonesia_proud.itemId,
                        group_indonesia_proud);

                DoodleItem group_indonesia_despise = new DoodleItem();
                group_indonesia_despise.imageName = "indonesia_despise.png";
                group_indonesia_despise.itemId = "indonesia_despise";
                group_indonesia_despise.group = group_indonesia;
                group_indonesia_despise.text = "";
                itemMap.put(group_indonesia_despise.itemId,
                        group_indonesia_despise);
            }
        }


        // The map is ungrouped and unfiltered, and every item in it is a new object with empty
        // text. Each rebuild therefore starts clean: texts from an earlier build carry over only
        // through the data store and preferences, which are read again.
        return itemMap;


    }

    /**
     * Splits the config value on "^^^" and drops empty pieces. For example, "india^^^cricket"
     * gives [india, cricket].
     */
    private static ArrayList getDisabledGroups() {
        ArrayList disabledGroups = new ArrayList();
        // This key holds group ids, unlike share_doodle_disable_list in getGroupedItems, which
        // holds item ids. Both use the same ^^^ separator.
        String disableList = ConfigManager.getInstance()
                .getValue("share_doodle_group_disable_list");
        if (StringUtil.isNotEmpty(disableList)) {
            String array[] = StringUtil.split(disableList, "^^^");
            for (int i = 0; i < array.length; i++) {
                if (StringUtil.isNotEmpty(array[i])) {
                    disabledGroups.add(array[i]);
                }
            }
        }
        // An unset or empty value gives an empty list, so no group is removed.
        return disabledGroups;
    }

    /**
     * The Context is used only to read the saved texts from the share_doodle preferences. On a
     * cache hit nothing is read, so the Context goes unused.
     */
    public final LinkedHashMap getGroupedItems(Context context) {
        // Returns a shallow clone. Callers may add or remove keys without touching the cache, but
        // the lists and items inside are shared with it.
        if (loaded) {
            return (LinkedHashMap) groupItems.clone();
        }
        // The rebuild order matters. Built-in items are created, then filtered by item id. Next,
        // downloaded text is applied, then saved text, so the saved text wins. Items are then
        // grouped, and finally whole groups are filtered.
        if (!loaded) {
            // 先清空现有内容
            groupItems.clear();
            // 初始化并得到内置图的配置。
            LinkedHashMap itemMap = buildItemMap();

            // 过滤内置的图，这里是根据itemId进行过滤。
            ArrayList disableNames = new ArrayList();
            // The ids in this list are itemIds, not group ids.
            String nameList = ConfigManager.getInstance()
                    .getValue("share_doodle_disable_list");
            // For example, the value "common_sad^^^india_proud" removes those two items, while an
            // item id that was not built, such as one from a group that is not enabled, changes
            // nothing.
            if (StringUtil.isNotEmpty(nameList)) {
                // 过滤项以^^^分隔
                String array[] = StringUtil.split(nameList, "^^^");
                for (int i = 0; i < array.length; i++) {
                    if (StringUtil.isNotEmpty(array[i])) {
                        disableNames.add(array[i]);
                    }
                }
            }
            if (!disableNames.isEmpty()) {

                Iterator iter = disableNames.iterator();
                while (iter.hasNext()) {
                    // Removal happens before any text is applied, so a disabled item is never
                    // given text, grouped or shown.
                    String name = (String) iter.next();
                    // Removing an id that is not in the map has no effect.
                    itemMap.remove(name);
                }
            }

            // 替换文案，每行为 itemId^^^文案
            byte[] content = DataStore
                    .read("shr_doodle_txt_list");
            // Each stored line is expected as itemId^^^text. When nothing is read, the built items
            // keep their empty texts until the saved-text step.
            if (content != null) {
                StringListData list = new StringListData();
                // When parsing fails, all texts keep their earlier values.
                if (list.parseFrom(content)) {
                    Iterator iter = list.lines.iterator();
                    while (iter.hasNext()) {
                        StringLine curr = (StringLine) iter.next();
                        String text = curr.getText();
                        if (!StringUtil.isEmpty(text)) {
                            // A text that itself contains ^^^ splits into more than two parts, and
                            // the whole line is skipped. For example, "common_sad^^^a^^^b" sets
                            // nothing.
                            String kvs[] = StringUtil.split(text, "^^^");
                            // Only lines that split into exactly two parts are used. For example,
                            // "common_sad^^^Oh no" sets the text of common_sad, while a line
                            // holding just "common_sad" is ignored. Ids not in the map are ignored
                            // too.
                            if (kvs.length == 2) {
                                // The id must match exactly. An item removed by the disable list
                                // is no longer in itemMap, so its line finds null here and is
                                // skipped.
                                DoodleItem item = (DoodleItem) itemMap.get(kvs[0]);
                                if (item != null) {
                                    // Lines are applied in stored order, so when two lines name
                                    // the same id, the later text wins.
                                    item.text = kvs[1];
                                }
                            }
                        }
                    }

                }
            }
            // 替换本地存储中的文案。此处存储的key也是itemId。
            ArrayList savedItems = loadSavedItems(context);
            if (!savedItems.isEmpty()) {
                Iterator iter = savedItems.iterator();
                while (iter.hasNext()) {
                    DoodleItem save = (DoodleItem) iter.next();
                    // Saved texts are applied after the downloaded ones, so a saved text overrides
                    // a downloaded one.
                    DoodleItem item = (DoodleItem) itemMap.get(save.itemId);
                    // Saved entries for ids that were removed or never built find no item and are
                    // ignored.
                    if (item != null) {
                        // loadSavedItems keeps an entry whose key is set even when its text is
                        // empty, so a saved empty text replaces a downloaded one. For example, a
                        // saved common_sad with empty text clears "Oh no".
                        item.text = save.text;
                    }
                }
            }

            // 按分组生成结构。
            Iterator iterator = itemMap.values().iterator();
            // The walk follows itemMap's insertion order, so each group's list keeps the order
            // from buildItemMap. The lists hold the very DoodleItem objects whose texts were set
            // above.
            while (iterator.hasNext()) {
                DoodleItem item = (DoodleItem) iterator.next();
                // Items without a group are dropped. A group's key is added when its first item is
                // met, so group order follows the first item of each group.
                if (item != null && item.group != null) {
                    ArrayList<DoodleItem> list = groupItems
                            .get(item.group.groupId);
                    if (list == null) {
                        list = new ArrayList();
                        // The key is the groupId string, not the group object, so all items
                        // sharing an id end up in one list.
                        groupItems.put(item.group.groupId, list);
                    }
                    list.add(item);
                }
            }
            // 过滤分组
            ArrayList<String> disabledGroup = getDisabledGroups();
            // Groups are removed after grouping. Items of a disabled group are still built and get
            // their text, but never reach callers.
            if (!disabledGroup.isEmpty()) {
                // For example, "cricket" in the group disable list removes all twelve cricket
                // items even when the enable list names cricket. Disabling every group leaves an
                // empty map, which is cached and returned as it is.
                for(String name : disabledGroup){
                    groupItems.remove(name);
                }
            }

            // The flag is set only after a full rebuild. Only DoodleParamListener clears it, when
            // the enable list changes. Changes to the disable lists or the text data take effect
            // at the next rebuild.
            loaded = true;
        }

        // Both paths return a clone, so the cached map itself is never handed out, and removing a
        // key from the result does not change later results.
        return (LinkedHashMap) groupItems.clone();
    }

    /**
     * Turns each entry of the share_doodle preferences into a detached DoodleItem that holds only
     * an itemId and a text, with no group. getGroupedItems copies the text onto the built item
     * with the same id.
     */
    private static ArrayList loadSavedItems(Context context) {

        ArrayList savedItems = new ArrayList();
        // Mode 0 is Context.MODE_PRIVATE. Keys are itemIds and values are the texts to show.
        Map map = context.getSharedPreferences(
                "share_doodle", 0).getAll();
        // getAll gives every stored entry, so any key in that file is treated as an item id.
        if (map != null && !map.isEmpty()) {
            Set<String> keys = map.keySet();
            for (String key : keys) {
                String text = (String) map.get(key);
                // An entry is skipped only when the key and the text are both empty. Every value
                // in this file is cast to String.
                if (!StringUtil.isNotEmpty(key) && !StringUtil.isNotEmpty(text)) {
                    continue;
                }
                // An entry with an empty key but some text is kept as well. It later matches no
                // built item and changes nothing.
                DoodleItem item = new DoodleItem();
                item.itemId = key;
                item.text = text;
                savedItems.add(item);

            }
        }

        // The list is empty when the preferences file has no entries.
        return savedItems;
    }
}
