/*
 * Replacement for com.chad.library.adapter.base.entity.MultiItemEntity (a RecyclerView adapter
 * library no package registry serves). A row of a multi-type adapter names its view type.
 */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {

    int getItemType();
}
