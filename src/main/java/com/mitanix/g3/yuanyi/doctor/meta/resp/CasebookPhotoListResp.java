/*
 * Holds one page of photo results with total counts, and each Photo can also act as an item in a
 * multi-type list.
 */
package com.mitanix.g3.yuanyi.doctor.meta.resp;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 图片列表查询(get) response
 */

public class CasebookPhotoListResp {

    /**
     * data : [{"photoUrl":"www.baidu.com","photoName":"妊娠一阶段","photoId":"111", "createTime":"2018-03-03"}]
     * totalNum : 10
     * totalPage : 1
     */

    public List<Photo> data;
    public String totalNum;
    public String totalPage;

    public static class Photo implements MultiItemEntity {

        /**
         * photoUrl : www.baidu.com
         * photoName : 妊娠一阶段
         * photoId : 111
         * createTime : 2018-03-03
         */

        public String photoUrl;
        public String photoName;
        public String photoId;
        public String createTime;

        /**
         * getItemType gives 0 when isGroup is true and 1 for the default false, so the adapter can
         * pick a layout per item; spanSize sets how many grid columns an item spans, 1 by default.
         */
        public int spanSize = 1;// itemView 所占的列数
        public boolean isGroup = false;

        @Override
        public int getItemType() {
            return isGroup ? 0 : 1;
        }
    }
}
