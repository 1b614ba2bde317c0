package com.solleno.buyGoods.buyGoods_Service;

import cn.elromex.amf.gateway.Interface_main;

import com.caucho.hessian.client.HessianProxyFactory;

import java.net.MalformedURLException;

/**
 * <p>
 * Title: BaseService.java
 * </p>
 * <p>
 * Description: 数据通信服务基类，其他调用HessianProxyFactory，即创建与远程服务交互的代理存根的方式都可以直接调用此类
 * </p>
 */
public class BaseService
{
	/**
	 * Hessian工具调用方法
	 * 
	 * @param url
	 *            服务地址
	 * @param classType
	 *            客户端服务接口
	 * @return 返回服务端配合服务接口
	 * @throws MalformedURLException
	 */
	public static Interface_main getWebService(String url, Class classType) throws MalformedURLException
	{
		HessianProxyFactory factory = new HessianProxyFactory();
		// Settings are applied after create; whether the proxy picks them up depends on the
		// Hessian factory.
		factory.setDebug(true);

		// hessian创建客户端代理
		Interface_main basic = (Interface_main) factory.create(classType, url.toString(), classType.getClassLoader());

		factory.setReadTimeout(5000L);
		factory.setOverloadEnabled(true);
		factory.setHessian2Reply(false);

		return basic;
	}
}
