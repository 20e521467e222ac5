package com.pt.kuangji.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pt.kuangji.moudle.GraMarketBackResponse;

/**
 * Row of the USDT record list, built like GraRecordEntity: type 1 wraps a withdrawal (outData),
 * type 2 a trade record (inData); only the field of the chosen constructor is set.
 */
public class UsdtRecordEntity implements MultiItemEntity {

    private int itemType;
    public GraMarketBackResponse.ListBean outData;
    public USDTBusinessRecord.ListBean inData;

    public UsdtRecordEntity(int itemType, GraMarketBackResponse.ListBean outData) {
        this.itemType = itemType;
        this.outData = outData;
    }

    public UsdtRecordEntity(int itemType, USDTBusinessRecord.ListBean inData) {
        this.itemType = itemType;
        this.inData = inData;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
