/*
 * Gives a tab layout each tab's title and its selected and unselected icon values, which the three
 * CustomTabEntity getters return unchanged.
 */
package com.pt.kuangji.entity

import com.flyco.tablayout.listener.CustomTabEntity

/**
 * @Description: tab所需实体类
 */
class TabEntity : CustomTabEntity {

    var title: String
    var selectedIcon: Int = 0
    var unSelectedIcon: Int = 0

    /**
     * This is the only constructor, so every instance starts with all three values set, though
     * they stay var and can be reassigned later.
     */
    constructor(title: String, selectedIcon: Int, unSelectedIcon: Int) {
        this.title = title
        this.selectedIcon = selectedIcon
        this.unSelectedIcon = unSelectedIcon
    }

    override fun getTabTitle(): String {
        return title
    }

    override fun getTabSelectedIcon(): Int {
        return selectedIcon
    }

    override fun getTabUnselectedIcon(): Int {
        return unSelectedIcon
    }
}
