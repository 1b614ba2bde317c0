/*
 * A lazily created single instance that returns a random line from one of four string-array
 * resources. SetContext must be called before any getter, because each getter reads resources
 * through context.
 */
package com.ralrezo.flish.language;

import android.content.Context;

import cn.elromex.common.R;

/**
 * 随机抽取气泡信息语言类
 * 
 *
 */
public class SpokenLanguage
{
    private static SpokenLanguage spokenLanguage = null;
    private Context context;
    
    /**
     * The first call creates the instance, and the context set on it is shared by every later
     * caller.
     */
    public static SpokenLanguage getInstance()
    {
        if (spokenLanguage == null)
        {
            spokenLanguage = new SpokenLanguage();
        }
        return spokenLanguage;
    }
    /**
     * 设置上下文对象
     */
    public void SetContext(Context context)
    {
        this.context = context;
    }
    
    /**
     * 得到生病语言
     * 
     * @return 返回生病语言
     */
    public String getLanguageSicke()
    {
        String[] sl = context.getResources().getStringArray(R.array.sick);
        int max = sl.length - 1;
        int min = 0;
        // rint of a value in [0, length-1) can give any index, but with three or more lines the
        // first and last get half the weight of the others; with five lines, indices 0 and 4 each
        // come up about 1/8 of the time and 1 to 3 about 1/4. An empty array gives an
        // out-of-bounds index.
        int i = (int)Math.rint((Math.random() * (max - min)) + min);
        return sl[i];
    }
    
    /**
     * 得到饥饿语言
     * 
     * @return 返回饥饿语言
     */
    public String getLanguageHunger()
    {
        
        String[] hl = context.getResources().getStringArray(R.array.hunger);
        int max = hl.length - 1;
        int min = 0;
        int i = (int)Math.rint((Math.random() * (max - min)) + min);
        return hl[i];
    }
    
    /**
     * 得到升级语言
     * 
     * @return 返回升级语言
     */
    public String getLanguageUpgrade()
    {
        String[] ul = context.getResources().getStringArray(R.array.upgrade);
        int max = ul.length - 1;
        int min = 0;
        int i = (int)Math.rint((Math.random() * (max - min)) + min);
        return ul[i];
    }
    
    /**
     * 得到健康语言
     * 
     * @return 返回健康语言
     */
    public String getLanguageHealth()
    {
        String[] hl = context.getResources().getStringArray(R.array.health);
        int max = hl.length - 1;
        int min = 0;
        int i = (int)Math.rint((Math.random() * (max - min)) + min);
        return hl[i];
    }
}
