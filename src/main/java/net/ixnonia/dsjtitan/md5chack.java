/*
 * Computes a file's MD5 as uppercase hex: md5sum streams the file through MessageDigest, and
 * toHexString encodes the 16 digest bytes.
 */
package net.ixnonia.dsjtitan;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class md5chack {
	private final static char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();  
    
    /** 
     * 把byte数组转为十六进制字符串 
     */  
    public static String toHexString(byte[] b) {  
        StringBuilder sb = new StringBuilder(b.length * 2);  
        for (int i = 0; i < b.length; i++) {  
            // Masking before the shift avoids sign extension: byte 0xA5 gives index 10 then 5, so
            // "A5".
            sb.append(HEX_DIGITS[(b[i] & 0xf0) >>> 4]);  
            sb.append(HEX_DIGITS[b[i] & 0x0f]);  
        }  
        return sb.toString();  
    }  
    
    	public static String md5sum(String filename){
		InputStream fis;
		byte[] buffer = new byte[1024];
		int numRead = 0;
		MessageDigest md5;
		System.out.println(filename);
		try{
			fis = new FileInputStream(filename);
			md5 = MessageDigest.getInstance("MD5");
			// Stops when read returns -1 at end of file; an empty file still yields the
			// 32-character digest of no input.
			while((numRead=fis.read(buffer)) > 0) {
				md5.update(buffer,0,numRead);
			}
			fis.close();
			return toHexString(md5.digest());
		}catch(Exception e) {
			System.out.println("error");
			return null;
		}
	}
    	

}
