package cn.elromex.amf.gateway;

/**
 * 所有网关对外提供接口的 标记类
 */
public interface Interface_main {



}
