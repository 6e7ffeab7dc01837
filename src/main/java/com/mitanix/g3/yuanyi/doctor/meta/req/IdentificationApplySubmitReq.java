/*
 * A subclass of ApplySubmitReq that fixes the apply type to "1". It stores a photo type in val1
 * and a comma-joined list of photo paths in val2.
 */
package com.mitanix.g3.yuanyi.doctor.meta.req;

import android.text.TextUtils;

import com.mitanix.g3.yuanyires.meta.req.ApplySubmitReq;

import java.util.List;

/**
 * desc   : 提交申请
 */
public class IdentificationApplySubmitReq extends ApplySubmitReq {

    public IdentificationApplySubmitReq() {
        setApplyType("1");
    }


    /**
     * 医师资格证：val1=1
     * 执业资格证：val1=2
     * 职称证：val1=3
     * 身份证：val1=4
     * 电子图片 url地址  val2=
     *
     * @param type
     */

    public void setPhotoType(String type) {
        setVal1(type);
    }


    /**
     * 上传图片以","分割
     * @param photos
     */

    public void setPhotoPaths(List<String> photos){
        StringBuffer buffer = new StringBuffer();
        if(photos!=null){
            for (String path:photos){
                buffer.append(path+",");
            }
        }

        // Strips the trailing comma, so for ["a","b"] the buffer "a,b," becomes "a,b". A null or
        // empty list skips this step and leaves val2 as an empty string.
        if(!TextUtils.isEmpty(buffer)){
            buffer.delete(buffer.length()-1,buffer.length());
        }


        setVal2(buffer.toString());
    }

}
