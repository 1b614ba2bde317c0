/*
 * Chooses the speech-bubble text for a fish and is called repeatedly. Every 20000 on language_time
 * it picks a line from SpokenLanguage by priority, then keeps returning it until show_time reaches
 * 5000, after which it returns null until the next pick. A dead fish always gets null.
 */
package com.ralrezo.flish.language;

import cn.elromex.common.TimeLength;

import com.ralrezo.flish.entity.Flish;

/**
 * 提示语言的管理类
 * 
 *
 */
public class MangerLanguage
{
    
    private TimeLength language_time = new TimeLength();
    private TimeLength show_time = new TimeLength();
    private String statueLanguage = null;
    
    
    public String getStatueLanguage(Flish flish)
    {
         if (flish.isDeath())
         {
             this.language_time.getTimeLenAndMark();
             this.show_time.getTimeLenAndMark();
             return null;
         }
         
         // A reading of 0 is taken as not yet started, so the first call marks it.
         if (this.language_time.getTimeLen() == 0)
         {
             this.language_time.mark();
         }
         
        // Priority example: a fish that is both sick and hungry gets a sick line, and one that is
        // neither gets the upgrade line while isUpgrade() is true.
        if (this.language_time.getTimeLen() >= 20000)
        {
            this.language_time.mark();
            if (flish.isSicked())
            {
                statueLanguage = SpokenLanguage.getInstance().getLanguageSicke();
            }
            else if (flish.isHungryed())
            {
                statueLanguage = SpokenLanguage.getInstance().getLanguageHunger();
            }
            else if (flish.isUpgrade())
            {
                statueLanguage = SpokenLanguage.getInstance().getLanguageUpgrade();
            }
            else
            {
                statueLanguage = SpokenLanguage.getInstance().getLanguageHealth();
            }
            this.show_time.mark();                    
        }
        
        if (this.show_time.getTimeLen() >= 5000)
        {
            this.statueLanguage = null;
            show_time = new TimeLength();
        }
        
        return statueLanguage;
    }
}
