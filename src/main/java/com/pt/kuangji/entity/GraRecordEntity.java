/*
 * Wraps a record of one of three shapes for a multi-type list. Each constructor stores an item
 * type and exactly one data object, leaving the other two data fields null.
 */
package com.pt.kuangji.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pt.kuangji.moudle.GraMarketBackResponse;

public class GraRecordEntity implements MultiItemEntity {

    private int itemType;
    public GraBusinessResponse.ListBean tradeData;
    public GraBuyMineResponse.ListBean purchaseData;
    public GraMarketBackResponse.ListBean withdrawData;

    /**
     * getItemType hands these values to the adapter, but the constructors accept any int, so a
     * caller must pass the constant that matches the data it supplies.
     */
    public final static int CHUSHOU = 1;
    public final static int GOUMAI = 2;
    public final static int GOUJI = 3;
    public final static int TIBI = 4;

    /**
     * The overload is picked by the static type of the second argument, so a bare null there is
     * ambiguous and does not compile.
     */
    public GraRecordEntity(int itemType, GraBusinessResponse.ListBean tradeData) {
        this.itemType = itemType;
        this.tradeData = tradeData;

    }
    public GraRecordEntity(int itemType, GraBuyMineResponse.ListBean purchaseData) {
        this.itemType = itemType;
        this.purchaseData = purchaseData;

    }

    public GraRecordEntity(int itemType, GraMarketBackResponse.ListBean withdrawData) {
        this.itemType = itemType;
        this.withdrawData = withdrawData;

    }



    @Override
    public int getItemType() {
        return itemType;
    }
}
