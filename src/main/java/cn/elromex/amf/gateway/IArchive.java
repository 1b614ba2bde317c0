/*
 * Gateway contract that loads archive bytes by key and saves them per user.
 */
package cn.elromex.amf.gateway;

public interface IArchive extends Interface_main {

    public byte[] loadArchive(String key) throws Exception;

    public boolean saveArchive(String userid,String key,byte[] data,int type,String currencyType) throws Exception;

}
