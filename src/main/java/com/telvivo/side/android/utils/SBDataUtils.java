/*
 * Sets an item's store_name to a buy/sell or rent label chosen from its cla_id and type. Type 0
 * takes the first label and any other type the second. For example, cla_id 12 with type 1 gives
 * "求租". A cla_id outside 8 and 10–13 leaves store_name unchanged.
 */
package com.telvivo.side.android.utils;

import com.telvivo.side.android.model.ItemInfoVO;

public class SBDataUtils {
    public static void putInfoTypeName(ItemInfoVO itemInfoVO) {
        if (itemInfoVO.cla_id == 8) {
            itemInfoVO.store_name = itemInfoVO.type == 0 ? "全包" : "部分包";
        } else if (itemInfoVO.cla_id == 10) {
            itemInfoVO.store_name = itemInfoVO.type == 0 ? "出售" : "求购";
        } else if (itemInfoVO.cla_id == 11) {
            itemInfoVO.store_name = itemInfoVO.type == 0 ? "出售" : "求购";
        } else if (itemInfoVO.cla_id == 12) {
            itemInfoVO.store_name = itemInfoVO.type == 0 ? "出租" : "求租";
        } else if (itemInfoVO.cla_id == 13) {
            itemInfoVO.store_name = itemInfoVO.type == 0 ? "出售" : "求购";
        }
    }
}
