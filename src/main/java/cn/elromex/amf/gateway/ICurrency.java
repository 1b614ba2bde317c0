/*
 * Gateway contract for reading a user's currency count, recording which server a user belongs to,
 * saving transaction info, and fetching payment data or a goods record by goods id.
 */
package cn.elromex.amf.gateway;

import cn.elromex.amf.td.vo.Fish_GoodsDataVo;
import cn.elromex.amf.td.vo.Fish_PaymentDataVo;

public interface ICurrency extends Interface_main {

    /**
     * 读取货币量
     * @param userid 玩家id
     * @return 货币量
     */
    public int getCurrencyCount(String userid) throws Exception;

    public boolean saveUserid2Server(String userid,int serverId);

    public Fish_PaymentDataVo getPaymentDataVo();

    public Fish_GoodsDataVo getGoodsDataVo(String goodsId);

    public void saveTransinfo(String transInfo);
}
