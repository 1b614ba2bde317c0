/*
 * Adds the player actions: feeding and medication clear the hunger or sickness flag, set the
 * status and start a freshly timed timer, while shaking clears the excited and frozen flags.
 */
package com.ralrezo.flish.entity;

import cn.elromex.common.TimeLength;

import com.ralrezo.fish.obj.Obj_Fish;

public abstract class OperationEvents extends FlishEvents
{
    public OperationEvents(Obj_Fish obj_fish)
    {
        super(obj_fish);
    }
    
    /**
     * 喂食
     */
    public void FlishEating()
    {
        //设置饥饿时间
        setHungryTime(HUNGRYTIME);
        setHungryed(false);
        
        // The status is set after the flag is cleared, so a sick fish keeps showing Sick after
        // eating.
        objFish.setStatus(this.isSicked() ? "Sick" : "Normal");
        
        // A new timer is needed because hunger or death left the old one null; it is marked only
        // after RandHungry picks the threshold.
        hungry_timeLenght = new TimeLength();
        
        RandHungry();        
        hungry_timeLenght.mark();
    }
    
    /**
     * 吃药
     */
    public void FlishTakMedication()
    {
        //设置生病时间
        setSickTime(SICKTIME);
        //设置生病标识为false
        setSicked(false);
        objFish.setStatus(this.isHungryed() ? "Hungry" : "Normal");

        sick_timeLenght = new TimeLength();
        RandSick();
        sick_timeLenght.mark();
    }
    
    /**
     * 摇晃
     */
    public void FlishShaked()
    {
        //将兴奋状态设置为false
        if (isExcited())
        {
            setExcited(false);
        }        
        //将冻僵状态设置为false
        if (isFreeze())
        {
            setFreeze(false);
        }
    }

}
