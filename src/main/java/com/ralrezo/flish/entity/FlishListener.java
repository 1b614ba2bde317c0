/*
 * Callbacks for the lifespan, hunger and sickness checks, each given a scaled threshold;
 * FlishEvents implements them.
 */
package com.ralrezo.flish.entity;

public interface FlishListener
{
    /**
     * 生命周期
     *
     */
    void FlishEndOfLife(long life_Time);
    
    /**
     * 饥饿感
     *
     */
    void FlishHungryed(long hungryed_Time);
    
    /**
     * 生病
     *
     */
    void Flishsicked(long sick_Time, float probability);
    
}
