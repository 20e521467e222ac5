/*
 * Tags a chat row with one of three type constants so a multi-type list adapter can pick its
 * layout through getItemType.
 */
package com.pt.kuangji.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ChattingMultipleItem implements MultiItemEntity {

    public static final int LEFT = 1;

    public static final int RIGHT = 2;

    public static final int CENTER = 3;

    private int itemType;

    /**
     * Any int is kept as given and is not checked against the constants; with no setter, the type
     * cannot change after construction.
     */
    public ChattingMultipleItem(int itemType) {
        this.itemType = itemType;
    }

    public int getItemType() {
        return this.itemType;
    }



}
