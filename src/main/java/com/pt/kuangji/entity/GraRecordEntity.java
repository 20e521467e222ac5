package com.pt.kuangji.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pt.kuangji.moudle.GraMarketBackResponse;

/**
 * Row for the record list that wraps one of three record kinds; only the data field filled by the
 * chosen constructor is set, the other two stay null.
 */
public class GraRecordEntity implements MultiItemEntity {

    private int itemType;
    public GraBusinessResponse.ListBean data1;
    public GraBuyMineResponse.ListBean data2;
    public GraMarketBackResponse.ListBean data3;

    /**
     * Values passed as itemType; the constructors store whatever int is given without checking it
     * against the data passed.
     */
    public final static int CHUSHOU = 1;
    public final static int GOUMAI = 2;
    public final static int GOUJI = 3;
    public final static int TIBI = 4;

    public GraRecordEntity(int itemType, GraBusinessResponse.ListBean item1) {
        this.itemType = itemType;
        this.data1 = item1;

    }
    public GraRecordEntity(int itemType, GraBuyMineResponse.ListBean item2) {
        this.itemType = itemType;
        this.data2 = item2;

    }

    public GraRecordEntity(int itemType, GraMarketBackResponse.ListBean item3) {
        this.itemType = itemType;
        this.data3 = item3;

    }



    @Override
    public int getItemType() {
        return itemType;
    }
}
