/*
 * Passes a fixed local APK file to _XUpdate.encryptFile and prints the returned string followed by
 * three asterisks.
 */
package com.brinozo.spayh;

import com.xuexiang.xupdate._XUpdate;

import java.io.File;

public class TestActivity {
    public static void main(String[] args) {
        File file = new File("F:\\项目\\ETPC\\安装包\\135\\app-0115-18-10-26\\ETPC135.apk");
        String encryptFile = _XUpdate.encryptFile(file);
        System.out.println(encryptFile + "***");
    }
}
