package com.mitanix.g3.yuanyi.doctor.meta.resp;

import java.util.List;

public class SpreadPatientListResp {

    /**
 "totalNum": 0,
     "totalPage": 0,
     "data": [
             {
                 "uid": "1sdfasdf",
                     "cid": "cid",
                     "name": "name",
                     "nickname": "nickname",
                     "relation": "relation",
                     "avatarUrl": "http://fdflsjdlf",
                     "sex": "female",
                     "age": "22",
                     "remark": "remark",
                     "createTime": "2018-04-04 12:12:01"
             }
     ]
     }
*/
    public int totalNum;
    public int totalPage;
    public List<PatientInfo> data;

}
