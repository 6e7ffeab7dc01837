// Stand-in for jiguang-common's Base64 (the library can't be had here): standard Base64 encoding.
package cn.jiguang.common.utils;

public class Base64 {

    public static char[] encode(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data).toCharArray();
    }
}
