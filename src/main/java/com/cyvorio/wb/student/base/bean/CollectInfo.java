/*
 * Turns a grouped tree of collect entries into four flat lists of CollectItem. parseJson walks the
 * top-level groups, stores each group's count as collectCount or uncollectCount by its isCollect
 * flag, and hands the group to parseItems, which recurses depth first through nested list arrays.
 * Roots go to the item lists and nested entries to the matching sub-item list, each tagged with a
 * parent key and a level. The lists are not cleared here, so a second parse appends to the first.
 */
package com.cyvorio.wb.student.base.bean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.solsabex.framework.data.DataResult;

public class CollectInfo extends DataResult {
    public int collectCount;
    public int uncollectCount;
    private ArrayList collectItems = new ArrayList();
    private ArrayList collectSubItems = new ArrayList();
    private ArrayList uncollectItems = new ArrayList();
    private ArrayList uncollectSubItems = new ArrayList();

    /**
     * Adds each entry of jo's list in pre-order, storing an entry before its own children.
     * Example: a root a holding b, which holds c, gives a at level 0 in the item list, then b at
     * level 1 with parent a and c at level 2 with parent b in the sub-item list.
     */
    private void parseItems(boolean isCollect, String parentKey, JSONObject jo) {
        JSONArray jaGrades = jo.optJSONArray("list");
        if (jaGrades != null && jaGrades.length() > 0) {
            for (int i = 0; i < jaGrades.length(); i++) {
                JSONObject jobjGrade = jaGrades.optJSONObject(i);
                CollectItem item = new CollectItem();
                item.key = jobjGrade.optString("key");
                item.value = jobjGrade.optString("value");
                item.type = jobjGrade.optInt("type");
                item.count = jobjGrade.optInt("count");
                item.checked = false;
                item.hasChildren = jobjGrade.has("list");
                item.parentKey = parentKey;
                if (item.parentKey == "") {
                    item.level = 0;
                    if (isCollect) {
                        collectItems.add(item);
                    } else {
                        uncollectItems.add(item);
                    }
                } else {
                    // A nested level comes from having children, not from depth: any nested entry
                    // with a list is 1 and any without is 2.
                    if (item.hasChildren)
                        item.level = 1;
                    else
                        item.level = 2;
                    if (isCollect) {
                        collectSubItems.add(item);
                    } else {
                        uncollectSubItems.add(item);
                    }
                }

                if (jobjGrade.has("list")) {
                    parseItems(isCollect, item.key, jobjGrade);
                }
            }
        }

    }

    @Override
    public void parseJson(JSONObject jo) {
        super.parseJson(jo);
        JSONArray jaGrades = jo.optJSONArray("list");
        if (jaGrades != null && jaGrades.length() > 0) {
            for (int i = 0; i < jaGrades.length(); i++) {
                JSONObject jobjGrade = jaGrades.optJSONObject(i);
                int isCollect = jobjGrade.optInt("isCollect", 0);
                // A missing flag reads as 0, so that group counts as uncollected; a later group
                // with the same flag overwrites the earlier count.
                boolean collect = isCollect == 1;
                int count = jobjGrade.optInt("count", 0);

                if (collect) {
                    collectCount = count;
                } else {
                    uncollectCount = count;
                }
                parseItems(collect, "", jobjGrade);
            }
        }
    }

    public ArrayList getCollectItems() {
        return collectItems;
    }

    public ArrayList getCollectSubItems() {
        return collectSubItems;
    }

    public ArrayList getUncollectItems() {
        return uncollectItems;
    }

    public ArrayList getUncollectSubItems() {
        return uncollectSubItems;
    }
}
