/*
 * Tracks a fish's hunger, sickness and lifespan against TimeLength timers, and flips state flags
 * and the Obj_Fish status when a threshold is passed. initStatus loads threshold candidates from
 * string resources and picks random ones. FlishEventsListener is then called repeatedly: it runs
 * the hunger, sickness and end-of-life checks in that order and marks any timer that still reads
 * 0. Thresholds are stored in whole units, and the getters multiply them by 1000 before they are
 * compared with getTimeLen(). Death nulls the timers so the null guards skip them, and once dead
 * the listener does nothing.
 */
package com.ralrezo.flish.entity;

import android.content.Context;

import cn.elromex.common.R;
import cn.elromex.common.TimeLength;
import cn.elromex.common.math.MathPlus;

import com.ralrezo.fish.obj.Obj_Fish;

/**
 * Holds the timers and flags that the checks read and write; OperationEvents extends it with the
 * player actions that restart the hunger and sickness timers.
 */
public abstract class FlishEvents implements FlishListener
{
    //饥饿时间
    public long HUNGRYTIME = 900 ;
    //饥饿死亡时间
    public long HUNGRYTIMEDEATH = 1000;
    //生病时间
    public long SICKTIME = 1800;
    
    /**
     * Current hunger threshold in whole units, chosen by RandHungry from the three candidates
     * below; getHungryTime() returns it times 1000, so 900 becomes 900000.
     */
    private long hungryTime = 900;                                         //饥饿时间
    protected long hungryTime_01 = 900;                                    //随机饥饿时间
    protected long hungryTime_02 = 950;                                     //随机饥饿时间
    protected long hungryTime_03 = 1000;                                     //随机饥饿时间
    /**
     * Runs while the fish is fed; it is set to null once hunger begins or the fish dies, and
     * FlishEating creates a new one.
     */
    protected TimeLength hungry_timeLenght = new TimeLength();       //饥饿时间
    private boolean hungryed = false;                               //饥饿状态     true 饥饿 ， false 吃饱
    
    /**
     * Current sickness-check interval, picked by RandSick from the three candidates below and
     * scaled by 1000 in getSickTime().
     */
    private long sickTime = 1800;                                          //生病掉的时间
    protected long sickTime_01 = 1800;                                      //随机生病时间
    protected long sickTime_02 = 1850;                                      //随机生病时间
    protected long sickTime_03 = 1900;                                     //随机生病时间
    /**
     * Default chance that FlishEventsListener passes to Flishsicked, which hands it to
     * MathPlus.isBingo.
     */
    private float probability = 30f;                                //生病概率
    /**
     * Restarted after every sickness roll, whether or not it succeeds, and nulled only in the
     * death paths.
     */
    protected TimeLength sick_timeLenght= new TimeLength();         //生病时间
    private boolean sicked = false;                                 //生病状态     true 生病 ， false 健康
    
    /**
     * Scaled by 1000 and subtracted from the sickness interval, so a higher level shortens the
     * time between sickness rolls.
     */
    private long environmentalLevel = 0;                            //环境等级
    
    private boolean adult = false;                        //成年状态
    private boolean freeze = false;                        //冻僵状态
    private boolean excited = false;                        //兴奋状态
    
    private long hungryTime_death = 1000;                                 //饥饿死亡时限
    /**
     * Marked when hunger begins; starvation happens once its reading is at least
     * getHungryTime_death().
     */
    protected TimeLength hungry_death_timeLength = new TimeLength(); //饥饿死亡时间
    private long sickTime_death  = 1000;                                  //生病死亡时限
    /**
     * Marked by setSicked(true); death from sickness is checked against getSickTime_death().
     */
    protected TimeLength sick_death_timeLength = new TimeLength();   //生病死亡时间
    
    /**
     * Kept in whole units like the other thresholds; with this default, getLifeTime() returns
     * 259200000.
     */
    private long lifeTime = 259200;                                  //鱼的生命周期 3天
    protected TimeLength life_timeLength = new TimeLength(); //鱼的生命周期计数
    
    /**
     * Once true, FlishEventsListener skips every check.
     */
    private boolean death = false;                         //死亡状态
    
    private boolean upgrade = true;                        //有无更新状态
    
    protected String upgradeIndex = "a11";                 //更新序号
    
    //关机来电
    private boolean isBinding = false;                      //是否有关联联系人 true 有 ， false 没有
    private String sms_ID = "";                            //短信联系人ID
    private String sms_Name = "";                          //短信联系人名字
    private String sms_number = "";                        //短信联系人手机号
    private byte[] sms_photo = null;                       //短信联系人照片
    
    /**
     * Receives every status string that this class and OperationEvents set.
     */
    protected Obj_Fish objFish;                             //鱼
    
    public FlishEvents(Obj_Fish obj_fish)
    {
        this.objFish = obj_fish;
    }
    
    /**
     * 初始化状态
     */
    public void initStatus(Context context)
    {
        //初始化饥饿
        hungryTime_01 = Integer.parseInt(context.getResources().getString(R.string.hungryTime_01));
        // Each value is a string resource parsed with Integer.parseInt, so a non-numeric resource
        // throws NumberFormatException and stops initialisation partway.
        hungryTime_02 = Integer.parseInt(context.getResources().getString(R.string.hungryTime_02));
        hungryTime_03 = Integer.parseInt(context.getResources().getString(R.string.hungryTime_03));
        
        //初始化生病
        sickTime_01 = Integer.parseInt(context.getResources().getString(R.string.sickTime_01));
        sickTime_02 = Integer.parseInt(context.getResources().getString(R.string.sickTime_02));
        sickTime_03 = Integer.parseInt(context.getResources().getString(R.string.sickTime_03));
        // Runs after all three hunger candidates are loaded, so the choice uses the resource
        // values rather than the field defaults.
        RandHungry();
        //初始化饥饿死亡时间
        HUNGRYTIMEDEATH = Integer.parseInt(context.getResources().getString(R.string.hungryTime_death));
        hungryTime_death = Integer.parseInt(context.getResources().getString(R.string.hungryTime_death));
        
        // The sickness candidates were loaded above, so RandSick also chooses among resource
        // values.
        RandSick();
        //初始化生病死亡时间
        sickTime_death = Integer.parseInt(context.getResources().getString(R.string.sickTime_death));
        
        //初始化鱼生命
        lifeTime = Integer.parseInt(context.getResources().getString(R.string.lifeTime));
    }
    
    /**
     * Runs three independent checks: starvation, sickness death and old age. Each check nulls the
     * timers it used, so the null guards make later calls skip them. life_Time arrives already
     * scaled, as getLifeTime() from FlishEventsListener.
     */
    @Override
    public void FlishEndOfLife(long life_Time)
    {
        //饿死
        if ((isHungryed() && hungry_death_timeLength != null)
                && getHungryTime_death() <= hungry_death_timeLength.getTimeLen())
        {
            setDeath(true);
            objFish.setStatus("Death");
            hungry_death_timeLength = null;
            hungry_timeLenght = null;
            // Passing false skips the branch in setHungryed that marks hungry_death_timeLength,
            // which is null by now; passing true here would throw.
            setHungryed(false); 
        }
        
        //生病死
        if ((isSicked() && sick_death_timeLength != null)
                && getSickTime_death() <= sick_death_timeLength.getTimeLen())
        {
            setDeath(true);
            objFish.setStatus("Death");
            sick_death_timeLength = null;
            sick_timeLenght = null;
            // For the same reason, false leaves the already-null sick_death_timeLength untouched.
            setSicked(false);            
        }
        
        //寿命
        if(life_timeLength != null
                && life_Time <= life_timeLength.getTimeLen())
        {
            setDeath(true);
            objFish.setStatus("Death");
            // With false, neither setter touches a timer, so clearing the flags before nulling the
            // timers works.
            setSicked(false); 
            setHungryed(false);
            life_timeLength = null;
            hungry_death_timeLength = null;
            hungry_timeLenght = null;
            sick_death_timeLength = null;
            sick_timeLenght = null;
        }
    }

    /**
     * Forces the same end state as old age; passing false does nothing and does not revive the
     * fish.
     */
    public void setFishDeath(boolean isDeath)
    {
        if (isDeath)
        {
            setDeath(true);
            objFish.setStatus("Death");
            setSicked(false);
            setHungryed(false);
            life_timeLength = null;
            hungry_death_timeLength = null;
            hungry_timeLenght = null;
            sick_death_timeLength = null;
            sick_timeLenght = null;
        }
        
    }
    
    /**
     * Starts hunger when the fed timer reaches the threshold; for example, hungryTime 950 gives
     * 950000, so the fish turns hungry on the first call where getTimeLen() is at least that.
     */
    @Override
    public void FlishHungryed(long hungryed_Time)
    {
        //饿着
        if (!isHungryed() && hungry_timeLenght != null
                 && hungryed_Time <= hungry_timeLenght.getTimeLen())
        {               
            hungryed = true;
            // Dropping the timer stops this check from firing again until FlishEating creates a
            // new one; the starvation timer starts here.
            hungry_timeLenght = null;
            objFish.setStatus("Hungry");
            hungry_death_timeLength.mark();
        }              
    }

    /**
     * The threshold is reduced by the environment: sickTime 1800 and level 300 give 1800000 -
     * 300000 = 1500000, and a level at or above the sick time makes it zero or negative. The
     * parameter probability shadows the field of the same name.
     */
    @Override
    public void Flishsicked(long sick_Time, float probability)
    {
        //生病
        if (!isSicked() && sick_timeLenght != null
                 && ((sick_Time - getEnvironmentalLevel()) <= sick_timeLenght.getTimeLen()))
        {
            // Only a successful roll makes the fish sick, and setSicked then starts the sickness
            // death timer.
            if (MathPlus.isBingo(probability))
            {
                setSicked(true);
            }
            // Restarting the timer regardless of the roll gives a healthy fish a fresh roll after
            // each interval.
            sick_timeLenght.mark();
        }
    }
    
    /**
     * 事件监听
     *
     */
    public void FlishEventsListener()
    {   
        // The checks run in this order, so a fish that turns hungry or sick in this call already
        // has its death timer marked when FlishEndOfLife looks at it.
        if (!isDeath())
        {
            //饿
            FlishHungryed(getHungryTime());
            //生病
            Flishsicked(getSickTime(), getProbability());
            //寿命
            FlishEndOfLife(getLifeTime());
            
            // A timer that still reads 0 is treated as not started and is marked here; initStatus
            // marks none, so this is what starts them. The null checks are needed because hunger
            // and death null these fields.
            if (hungry_timeLenght != null && hungry_timeLenght.getTimeLen() == 0)
            {
                hungry_timeLenght.mark();
            }
            if (sick_timeLenght != null && sick_timeLenght.getTimeLen() == 0)
            {
                sick_timeLenght.mark();
            }
            if (life_timeLength != null && life_timeLength.getTimeLen() == 0)
            {
                life_timeLength.mark();
            }
        }
    }
    
    /**
     * 生成一个随机的饥饿时间
     */
    public void RandHungry()
    {
        //分布在 1 - 3 之间
        int rand = (int)Math.rint((Math.random() * 2) + 1);        
        //根据随机数 生成一个随机的作息时间
        switch (rand)
        {
            // Math.rint maps [1,3) to 1, 2 or 3, with ties rounding to even, so 2 comes up about
            // half the time and 1 and 3 about a quarter each; for example, random 0.8 gives 2.6,
            // which rounds to 3. The default case is never reached.
            case 1:
                hungryTime = hungryTime_01;
                break;
            case 2:
                hungryTime = hungryTime_02;
                break;
            case 3:
                hungryTime = hungryTime_03;
                break;
            default:
                break;
        }
    }
    
    /**
     * 生成一个随机的生病时间
     */
    public void RandSick()
    {
        //分布在 1 - 3 之间
        int rand = (int)Math.rint((Math.random() * 2) + 1);  
        
        //根据随机数 生成一个随机的作息时间
        switch (rand)
        {
            // Uses the same rounding as RandHungry, so sickTime_02 is picked about half the time.
            case 1:
                sickTime = sickTime_01;
                break;
            case 2:
                sickTime = sickTime_02;
                break;
            case 3:
                sickTime = sickTime_03;
                break;
            default:
                break;
        }
    }

    public long getLifeTime()
    {
        return lifeTime * 1000;
    }

    public void setLifeTime(long lifeTime)
    {
        this.lifeTime = lifeTime;
    }

    public boolean isAdult()
    {
        return adult;
    }

    public void setAdult(boolean adult)
    {
        this.adult = adult;
    }

    public boolean isFreeze()
    {
        return freeze;
    }

    public void setFreeze(boolean freeze)
    {
        this.freeze = freeze;
    }

    public boolean isExcited()
    {
        return excited;
    }

    public void setExcited(boolean excited)
    {
        this.excited = excited;
    }

    public boolean isDeath()
    {
        return death;
    }

    public void setDeath(boolean death)
    {
        this.death = death;
    }

    public boolean isUpgrade()
    {
        return upgrade;
    }

    public void setUpgrade(boolean upgrade)
    {
        this.upgrade = upgrade;
    }

    public boolean isHungryed()
    {
        return hungryed;
    }

    /**
     * Passing true drops the fed timer, sets the Hungry status and starts the starvation timer,
     * just as FlishHungryed does; hungry_death_timeLength must not be null then. Passing false
     * only clears the flag and leaves the timers alone.
     */
    public void setHungryed(boolean hungryed)
    {
        if (hungryed)
        {
            this.hungry_timeLenght = null;
            objFish.setStatus("Hungry");
            this.hungry_death_timeLength.mark();
        }
        this.hungryed = hungryed;
    }

    public boolean isSicked()
    {
        return sicked;
    }

    /**
     * Passing true sets the Sick status and starts the sickness death timer, which must not be
     * null; false only clears the flag, so the caller must set the status.
     */
    public void setSicked(boolean sicked)
    {
        if (sicked)
        {
            objFish.setStatus("Sick");
            this.sick_death_timeLength.mark();
        }
        this.sicked = sicked;
    }

    public long getHungryTime()
    {
        // Scaled by 1000 like the other threshold getters, while setHungryTime takes the unscaled
        // value; setHungryTime(900) makes this return 900000.
        return hungryTime * 1000;
    }

    public void setHungryTime(long hungryTime)
    {
        this.hungryTime = hungryTime;
    }

    public long getSickTime()
    {
        return sickTime * 1000;
    }

    public void setSickTime(long sickTime)
    {
        this.sickTime = sickTime;
    }

    public long getHungryTime_death()
    {
        return hungryTime_death * 1000;
    }

    public void setHungryTime_death(long hungryTime_death)
    {
        this.hungryTime_death = hungryTime_death;
    }

    public long getSickTime_death()
    {
        return sickTime_death * 1000;
    }

    public void setSickTime_death(long sickTime_death)
    {
        this.sickTime_death = sickTime_death;
    }

    public float getProbability()
    {
        return probability;
    }

    public void setProbability(float probability)
    {
        this.probability = probability;
    }

    public String getUpgradeIndex()
    {
        return upgradeIndex;
    }

    public void setUpgradeIndex(String upgradeIndex)
    {
        this.upgradeIndex = upgradeIndex;
    }

    public boolean isBinding()
    {
        return isBinding;
    }

    public void setBinding(boolean isBinding)
    {
        this.isBinding = isBinding;
    }

    public String getSms_ID()
    {
        return sms_ID;
    }

    public void setSms_ID(String sms_ID)
    {
        this.sms_ID = sms_ID;
    }

    public String getSms_Name()
    {
        return sms_Name;
    }

    public void setSms_Name(String sms_Name)
    {
        this.sms_Name = sms_Name;
    }

    public String getSms_number()
    {
        return sms_number;
    }

    public void setSms_number(String sms_number)
    {
        this.sms_number = sms_number;
    }

    public byte[] getSms_photo()
    {
        return sms_photo;
    }

    public void setSms_photo(byte[] sms_photo)
    {
        this.sms_photo = sms_photo;
    }

    /**
     * Scaled so it can be subtracted directly from getSickTime() in Flishsicked.
     */
    public long getEnvironmentalLevel()
    {
        return environmentalLevel * 1000;
    }

    public void setEnvironmentalLevel(long environmentalLevel)
    {
        this.environmentalLevel = environmentalLevel;
    }
}
