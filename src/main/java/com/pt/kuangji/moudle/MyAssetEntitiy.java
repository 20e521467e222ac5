package com.pt.kuangji.moudle;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Row of the account menu list: type 0 for the header entry, 1 for the others.
 */
public class MyAssetEntitiy implements MultiItemEntity {

    private int itemType;
    public MyAssetsResponseNew.MenuBean bean;

    public MyAssetEntitiy(int itemType, MyAssetsResponseNew.MenuBean bean) {
        this.itemType = itemType;
        this.bean = bean;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
