/*
 * Stand-in for the game's own server, which cannot be had. It only runs beside the tests (and
 * alone through main): it answers the Hessian gateways IArchive and ICurrency and serves the notice
 * text, the notice image and the autosave interval file on 127.0.0.1:18080, the addresses in
 * res/values/strings.xml. It keeps what the client sends and answers from that.
 */
package stubs.server;

import cn.elromex.amf.gateway.IArchive;
import cn.elromex.amf.gateway.ICurrency;
import cn.elromex.amf.td.vo.Fish_GoodsDataVo;
import cn.elromex.amf.td.vo.Fish_PaymentDataVo;

import com.caucho.hessian.io.Hessian2Output;
import com.caucho.hessian.io.HessianInput;
import com.caucho.hessian.server.HessianSkeleton;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Stand-in for the game's server. Hessian requests go through HessianSkeleton built with the
 * gateway interface, so it finds the names the client sends with overloading enabled
 * ("loadArchive_string", "saveArchive_string_string_binary_int_string", ...) as well as plain ones.
 */
public class GameServer {

	public static final int PORT = 18080;

	/** notice.txt: title, message (a "<@>" is a line break) and link parts that MyNotice.getPartMessage reads. */
	public static final String NOTICE = "<T>Notice</T><M>This notice comes from the test server.<@>Have fun.</M><P>http://127.0.0.1:18080/</P>";

	/** configure.properties: the autosave interval in ms. */
	public static final String CONFIGURE = "setTime=60000\n";

	private static HttpServer server = null;

	/** Saves by the user id the client loads with. */
	private static final Map<String, byte[]> archives = new HashMap<String, byte[]>();

	/** Seashell counts by user id. */
	private static final Map<String, Integer> currencies = new HashMap<String, Integer>();

	private static final List<String> transInfos = new ArrayList<String>();

	/**
	 * Starts listening on 127.0.0.1:18080; does nothing when already running.
	 * 
	 * @return the port
	 */
	public static synchronized int start() throws IOException {
		if (server == null) {
			HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
			s.createContext("/fish/IArchive", new HessianHandler(new HessianSkeleton(new Archive(), IArchive.class)));
			s.createContext("/fish/ICurrency", new HessianHandler(new HessianSkeleton(new Currency(), ICurrency.class)));
			s.createContext("/fish/notice.txt", new BytesHandler("text/plain; charset=UTF-8", NOTICE.getBytes("UTF-8")));
			s.createContext("/fish/notice.png", new BytesHandler("image/png", png(32, 32, 0x3366cc)));
			s.createContext("/fish/configure.properties", new BytesHandler("text/plain; charset=UTF-8", CONFIGURE.getBytes("UTF-8")));
			s.start();
			server = s;
		}
		return PORT;
	}

	/** Stops listening and forgets everything it was sent. */
	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
		synchronized (archives) {
			archives.clear();
			currencies.clear();
			transInfos.clear();
		}
	}

	/** The save held for userid, or null. */
	public static byte[] archive(String userid) {
		synchronized (archives) {
			return archives.get(userid);
		}
	}

	/** The seashell count held for userid, or null. */
	public static Integer currency(String userid) {
		synchronized (archives) {
			return currencies.get(userid);
		}
	}

	/** Every saveTransinfo string, oldest first. */
	public static List<String> transInfos() {
		synchronized (archives) {
			return new ArrayList<String>(transInfos);
		}
	}

	public static void main(String[] args) throws IOException {
		start();
		System.out.println("Game server stand-in on http://127.0.0.1:" + PORT + "/fish/");
	}

	/** IArchive: saveArchive keeps data under userid (the client's loadArchive passes the user id). */
	static class Archive implements IArchive {
		public byte[] loadArchive(String key) {
			return archive(key);
		}

		public boolean saveArchive(String userid, String key, byte[] data, int type, String currencyType) {
			synchronized (archives) {
				archives.put(userid, data);
			}
			return true;
		}
	}

	/** ICurrency: keeps the seashell count sent with saveUserid2Server and the survey answers. */
	static class Currency implements ICurrency {
		public int getCurrencyCount(String userid) {
			Integer count = currency(userid);
			return count == null ? 0 : count.intValue();
		}

		public boolean saveUserid2Server(String userid, int serverId) {
			synchronized (archives) {
				currencies.put(userid, Integer.valueOf(serverId));
			}
			return true;
		}

		public Fish_PaymentDataVo getPaymentDataVo() {
			Fish_PaymentDataVo vo = new Fish_PaymentDataVo();
			vo.currency_type = "USD";
			vo.recipient = "seller@example.com";
			vo.tax = "0.00";
			vo.shipping = "0.00";
			vo.merchant_name = "Example Merchant";
			vo.description = "Seashells";
			vo.memo = "Test purchase";
			try {
				// custom_id has no setter.
				Field f = Fish_PaymentDataVo.class.getDeclaredField("custom_id");
				f.setAccessible(true);
				f.set(vo, "1");
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			return vo;
		}

		/** The four ids BuyGoodsMain sends; any other id gets null. */
		public Fish_GoodsDataVo getGoodsDataVo(String goodsId) {
			String price;
			if ("55555".equals(goodsId)) {
				price = "0.99";
			} else if ("66666".equals(goodsId)) {
				price = "1.99";
			} else if ("77777".equals(goodsId)) {
				price = "4.99";
			} else if ("88888".equals(goodsId)) {
				price = "9.99";
			} else {
				return null;
			}
			Fish_GoodsDataVo vo = new Fish_GoodsDataVo();
			vo.setGoods_id(goodsId);
			vo.setGoods_unit_price(price);
			vo.setGoods_name("Seashells " + goodsId);
			return vo;
		}

		public void saveTransinfo(String transInfo) {
			synchronized (archives) {
				transInfos.add(transInfo);
			}
		}
	}

	/**
	 * The client sends Hessian 1 calls ("c" 1 0). The reply is Hessian 2: the client's factory has
	 * debug on, and its debug reader reads a Hessian 1 reply as Hessian 2 and fails on objects
	 * (getPaymentDataVo, getGoodsDataVo); HessianProxy takes an "H" reply as well.
	 */
	static class HessianHandler implements HttpHandler {
		private final HessianSkeleton skeleton;

		HessianHandler(HessianSkeleton skeleton) {
			this.skeleton = skeleton;
		}

		public void handle(HttpExchange exchange) throws IOException {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			int code = 200;
			try {
				Hessian2Output reply = new Hessian2Output(out);
				skeleton.invoke(new HessianInput(exchange.getRequestBody()), reply);
				reply.close();
			} catch (Exception e) {
				e.printStackTrace();
				code = 500;
				out.reset();
			}
			exchange.getResponseHeaders().set("Content-Type", "x-application/hessian");
			send(exchange, code, out.toByteArray());
		}
	}

	static class BytesHandler implements HttpHandler {
		private final String type;
		private final byte[] body;

		BytesHandler(String type, byte[] body) {
			this.type = type;
			this.body = body;
		}

		public void handle(HttpExchange exchange) throws IOException {
			exchange.getResponseHeaders().set("Content-Type", type);
			send(exchange, 200, body);
		}
	}

	private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
		// No kept-alive connections, so a client never reuses a socket of a stopped server.
		exchange.getResponseHeaders().set("Connection", "close");
		exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		OutputStream os = exchange.getResponseBody();
		os.write(body);
		os.close();
	}

	/** A w x h PNG of one RGB colour. */
	static byte[] png(int w, int h, int rgb) throws IOException {
		ByteArrayOutputStream raw = new ByteArrayOutputStream();
		for (int y = 0; y < h; y++) {
			raw.write(0);
			for (int x = 0; x < w; x++) {
				raw.write(rgb >> 16);
				raw.write(rgb >> 8);
				raw.write(rgb);
			}
		}
		ByteArrayOutputStream idat = new ByteArrayOutputStream();
		DeflaterOutputStream z = new DeflaterOutputStream(idat);
		z.write(raw.toByteArray());
		z.close();
		ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
		DataOutputStream d = new DataOutputStream(ihdr);
		d.writeInt(w);
		d.writeInt(h);
		d.write(new byte[] { 8, 2, 0, 0, 0 });
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		png.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
		chunk(png, "IHDR", ihdr.toByteArray());
		chunk(png, "IDAT", idat.toByteArray());
		chunk(png, "IEND", new byte[0]);
		return png.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
		DataOutputStream d = new DataOutputStream(png);
		d.writeInt(data.length);
		byte[] t = type.getBytes("US-ASCII");
		d.write(t);
		d.write(data);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data);
		d.writeInt((int) crc.getValue());
	}
}
