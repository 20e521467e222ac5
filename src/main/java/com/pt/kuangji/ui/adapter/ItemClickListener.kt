package com.pt.kuangji.ui.adapter

import android.view.View

/**
 * Click on an entry of a row's popup; view is the entry tapped, position the row.
 */
interface ItemClickListener {
    fun onItemClick(view: View?, position: Int)
}
