/*
 * Returns the saved access token only when it exists, has a nonzero saved time and is under 30
 * whole days old; otherwise it returns null.
 */
package com.prinenex.plus.baiduocr;

import android.content.Context;

import com.prinenex.plus.util.SPUtil;

public class TokenUtils {
 //该方法获取时间差，如果天数小于30天则返回真，否则返回假
        public static boolean getTimeDiff(long start, long end){
            // Whole days, truncated: 29.9 days gives 29 and true, while exactly 30 gives false; an
            // end before the start goes negative and also gives true.
            long i = (end - start)/(1000 * 3600 * 24);
            if (i < 30) {
                return true;
            }
            return false;
        }
    //从SharedPreferences获取token，判断它是否为空以及是否过期
    public static String tokenIsExistAndEffective(Context mContext){
        //从SharedPreferences获取token，判断它是否为空以及是否过期
        String token = SPUtil.getSP(mContext).getString(SPUtil.ACCESS_TOKEN_KEY, null);

        //token不为空，则判断它是否过期
        if (token != null) {
            long tokenTime = SPUtil.getSP(mContext).getLong(SPUtil.TOKEN_TIME_KEY, 0);
            long currenttime = System.currentTimeMillis();

            //判断时间,30天后提示重新获取
            if (tokenTime != 0 && TokenUtils.getTimeDiff(tokenTime, currenttime)) {
                return  token;
            }
            else return null;
        }
        else return null;
    }


}
