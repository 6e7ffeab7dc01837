/*
 * Request body that carries attachments in accList, each one a file name paired with its base64
 * content, as FileUtil.encodeFileToBase64Binary produces.
 */
package com.mitanix.g3.framework.net;

import java.util.List;

public class Base64FileReq {
    public List<Base64File> accList;

    public void setAccList(List<Base64File> accList) {
        this.accList = accList;
    }

    public static class Base64File {
        public String fileName;
        public String base64;

        public Base64File(String fileName, String base64) {
            this.fileName = fileName;
            this.base64 = base64;
        }
    }
}
