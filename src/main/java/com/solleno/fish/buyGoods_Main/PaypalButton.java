/*
 * Loads one goods item and the payment settings from a Hessian service, initialises the PayPal
 * library, and then shows a checkout button for that item. onCreate builds the views and starts
 * Asy_getGoodsdata_IniLibary under a cancellable progress dialog. That task runs loadFromnet on a
 * background thread, then calls setupButtons or failDeal on the UI thread. The public
 * fishGoodsDataVo, fiPaymentDataVo, bundle and progressDialog fields are shared with the task and
 * later used to build the payment. After checkout, resultInfo is shown, and a failure or
 * cancellation opens a survey whose answer is posted to the service.
 */
package com.solleno.fish.buyGoods_Main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elromex.amf.gateway.ICurrency;
import cn.elromex.amf.td.vo.Fish_GoodsDataVo;
import cn.elromex.amf.td.vo.Fish_PaymentDataVo;
import cn.elromex.common.R;

import com.solleno.buyGoods.buyGoods_Service.Asy_getGoodsdata_IniLibary;
import com.solleno.buyGoods.buyGoods_Service.BaseService;
import com.solleno.buyGoods.buyGoods_Service.OnClickListener_CanceLoad;
import com.ralrezo.fish_new.StartGame;
import com.mobclick.android.MobclickAgent;
import com.paypal.android.MEP.CheckoutButton;
import com.paypal.android.MEP.PayPal;
import com.paypal.android.MEP.PayPalInvoiceData;
import com.paypal.android.MEP.PayPalInvoiceItem;
import com.paypal.android.MEP.PayPalPayment;

import java.math.BigDecimal;
import java.net.MalformedURLException;
import java.util.Observer;

/**
 * <p>
 * Title: PaypalButton.java
 * </p>
 * <p>
 * Description: 载入Paypal Mobile付费窗口，展示售卖的商品的相关信息
 * </p>
 */
public class PaypalButton extends Activity implements View.OnClickListener
{
	private static final String appID = "YOUR_PAYPAL_APP_ID";
	protected static final int INITIALIZE_SUCCESS = 0;
	protected static final int INITIALIZE_FAILURE = 1;
	public static String resultTitle;
	/**
	 * resultInfo is read in onActivityResult but not assigned in this class. If it is still null
	 * there, the contains call throws and is caught.
	 */
	public static String resultInfo;
	public static String resultExtra;
	public static String errorResult=null;
	/**
	 * Server selector passed to PayPal.initWithAppID.
	 */
	private static final int server = 1;

	/**
	 * Request code for the checkout activity, matched in onActivityResult.
	 */
	private static final int request = 1;

	LinearLayout content;
	TextView info;

	CheckoutButton launchSimplePayment;
	RelativeLayout payPalRelateLayout = null;
	LinearLayout paypal_linearLayout = null;
	ImageView imageView_back = null;

	// 商品信息
	public Fish_GoodsDataVo fishGoodsDataVo = null;
	// PayPal付费信息
	public Fish_PaymentDataVo fiPaymentDataVo = null;
	public Bundle bundle = null;
	/**
	 * Holds the extra key, not a user ID. exampleSimplePayment looks up bundle.getString(USERID).
	 */
	public String USERID = "USERID";
	/**
	 * Created in loadDataInitLibary and driven by the task. Progress updates set its message and
	 * bar, and completion dismisses it.
	 */
	public ProgressDialog progressDialog = null;
	/**
	 * The option index chosen in the survey selects the string sent to saveTransinfo.
	 */
	private String[] choice = { "I don't want to purchase.", "I have no paypal account.", "I don't beleive paypal.",
			"Not neccessary", "Too expensive.", "Other." };

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// bundle must be set before loadDataInitLibary, because getGoodsData on the background
		// thread and the later payment both read it.
		bundle = this.getIntent().getExtras();
		initUi();
		initEvent();
		loadDataInitLibary();
		// content is still empty here. setupButtons adds the inflated PayPal layout to it once
		// loading succeeds.
		setContentView(content);
	}

	private void initUi()
	{
		try
		{
			LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			payPalRelateLayout = (RelativeLayout) inflater.inflate(R.layout.paypal, null);
			paypal_linearLayout = (LinearLayout) payPalRelateLayout.findViewById(R.id.paypal_linearLayout);
			info = (TextView) payPalRelateLayout.findViewById(R.id.info_textView);
			info.setText(getResources().getString(R.string.buygoods_tip));
			imageView_back = (ImageView) payPalRelateLayout.findViewById(R.id.paypal_imageView_back);

			content = new LinearLayout(this);
			content.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
					FrameLayout.LayoutParams.FILL_PARENT));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void initEvent()
	{
		// The back image is a way out, since onKeyDown swallows the hardware back key.
		imageView_back.setOnClickListener(new View.OnClickListener()
		{

			public void onClick(View v)
			{
				Intent intent = new Intent(PaypalButton.this, StartGame.class);
				PaypalButton.this.startActivity(intent);
				PaypalButton.this.finish();
			}
		});
	}

	/**
	 * 异步回写，初始化paypal库
	 * 
	 */
	public void loadDataInitLibary()
	{
		// Called from onCreate and again from failDeal's Retry. Each call builds a new task and
		// dialog, because an AsyncTask can be executed only once.
		try
		{
			Asy_getGoodsdata_IniLibary asy = new Asy_getGoodsdata_IniLibary(this);

			progressDialog = new ProgressDialog(this);
			progressDialog.setTitle(getResources().getString(R.string.app_name));
			progressDialog.setMessage("Loading...");
			progressDialog.setIcon(R.drawable.icon);
			progressDialog.setCancelable(true);
			// Max 4 matches the four steps loadFromnet reports, with progress values 1 to 4.
			progressDialog.setMax(4);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			// The listener holds this task so it can cancel it before returning to BuyGoodsMain.
			progressDialog.setButton("Cancel", new OnClickListener_CanceLoad(asy, this));
			progressDialog.show();
			// doInBackground ignores its URL arguments. The cast makes the varargs call pass one
			// null element.
			asy.execute((java.net.URL)null);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 初始化Paypal类库，并获取商品信息和pay信息
	 * 
	 * @return 全部成功时返回true
	 */
	public boolean loadFromnet(Observer observe)
	{
		boolean flag = false;
		boolean initSucess = false;

		try
		{
			// Runs on the task's background thread. Steps 1 to 3 are reported before each call and
			// step 4 after all three. A failed step does not stop the later ones.
			report2Observer(observe, new String[] { "The first part completed.", "1" });

			// 初始化paypal类库
			initSucess = initLibrary();

			report2Observer(observe, new String[] { "The second part completed", "2" });
			// 得到商品信息
			fishGoodsDataVo = getGoodsData();

			report2Observer(observe, new String[] { "The third part completed", "3" });
			// 得到pay信息
			fiPaymentDataVo = getPaymentData();

			report2Observer(observe, new String[] { "The forth part completed", "4" });

			// true only when the library reports itself initialised and both fetches are non-null.
			// Otherwise the task calls failDeal.
			if (initSucess && fishGoodsDataVo != null && fiPaymentDataVo != null)
			{
				flag = true;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return flag;
	}

	public void setupButtons()
	{
		try
		{
			// setup simple checkout button
			launchSimplePayment = PayPal.getInstance().getCheckoutButton(this, 1, 0);
			launchSimplePayment.setLayoutParams(new FrameLayout.LayoutParams(300, 40));
			launchSimplePayment.setOnClickListener(this);
			// The button goes into the inner layout, and then the whole inflated layout is
			// attached to content, which makes it visible.
			paypal_linearLayout.addView(launchSimplePayment);
			paypal_linearLayout.setGravity(Gravity.CENTER);
			content.addView(payPalRelateLayout);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public boolean initLibrary()
	{
		boolean libraryInitialized = false;

		try
		{
			// initWithAppID and the settings below run only when getInstance returns null, so a
			// Retry after a created instance skips them.
			PayPal pp = PayPal.getInstance();

			// If the library is already initialized, then we don't need to
			// initialize it again.
			if (pp == null)
			{
				// This is the main initialization call that takes in your
				// Context, the Application ID, and the server you would like to
				// connect to.
				pp = PayPal.initWithAppID(this, appID, server);

				// -- These are required settings.
				pp.setLanguage("en_US"); // Sets the language for the library.
				// --

				// -- These are a few of the optional settings.
				// Sets the fees payer.If there are fees for the transaction,
				// this causes them to be applied to the payer
				pp.setFeesPayer(0);
				// true enables shipping address selection (without shipping
				// amount);
				// false disables shipping address selection (w/o shipping
				// amount)
				pp.setShippingEnabled(true);
				// Dynamic Amount Calculation allows you to set tax and shipping
				// amounts based on the user’s shipping address.
				// Shipping Address must be enable for Dynamic Amount
				// Calculation.
				pp.setDynamicAmountCalculationEnabled(false);
				// --
			}

			// The result comes from the library's own flag, read after either branch.
			libraryInitialized = PayPal.getInstance().isLibraryInitialized();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return libraryInitialized;
	}

	/**
	 * Create a Simple Payment.
	 */
	private PayPalPayment exampleSimplePayment()
	{
		PayPalPayment payment = null;

		try
		{
			// Uses the two objects loadFromnet fetched. On any exception the method returns null
			// or a partly filled payment.
			payment = new PayPalPayment();
			payment.setCurrencyType(fiPaymentDataVo.currency_type);
			payment.setRecipient(fiPaymentDataVo.recipient);
			// Subtotal, item unit price and item total all use the same goods unit price with
			// quantity 1, so the item total equals the subtotal.
			payment.setSubtotal(new BigDecimal(fishGoodsDataVo.getGoods_unit_price()));
			payment.setPaymentType(3);
			PayPalInvoiceData invoice = new PayPalInvoiceData();
			// To use the tax and shipping fields please make sure that your
			// app has Dynamic Amount Calculation enabled, see initLibrary() to
			// enable
			invoice.setTax(new BigDecimal(fiPaymentDataVo.tax));
			invoice.setShipping(new BigDecimal(fiPaymentDataVo.shipping));
			// Create a basic PayPalInvoiceItem with the basic item details.
			PayPalInvoiceItem item1 = new PayPalInvoiceItem();
			item1.setName(fishGoodsDataVo.getGoods_name());
			item1.setTotalPrice(new BigDecimal(fishGoodsDataVo.getGoods_unit_price()));
			item1.setUnitPrice(new BigDecimal(fishGoodsDataVo.getGoods_unit_price()));
			item1.setQuantity(1);

			// Add the PayPalInvoiceItem to the PayPalInvoiceData
			invoice.getInvoiceItems().add(item1);

			payment.setInvoiceData(invoice);
			payment.setMerchantName(fiPaymentDataVo.merchant_name);
			payment.setDescription(fiPaymentDataVo.description);
			// custom用户ID,用户名，购买的服务的ID
			payment.setCustomID(bundle.getString(USERID) + "," + bundle.getString("USERNAME") + ","
					+ fiPaymentDataVo.getCustom_id());
			payment.setMemo(fiPaymentDataVo.memo);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return payment;
	}

	/**
	 * Handles button clicks.
	 */
	public void onClick(View v)
	{
		try
		{
			// Logged on every click, not only for the checkout button.
			MobclickAgent.onEvent(this, getClass().getSimpleName());

			if (v == launchSimplePayment)
			{
				PayPalPayment payment = exampleSimplePayment();
				// The PayPal activity's result returns to onActivityResult under the request code.
				Intent checkoutIntent = PayPal.getInstance().checkout(payment, this, new ResultDelegate());
				startActivityForResult(checkoutIntent, request);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (requestCode == request)
		{
			try
			{
				// If launchSimplePayment or resultInfo is null, the catch swallows the error and
				// no survey appears.
				launchSimplePayment.updateButton();// 更新控件文本
				info.setText(resultInfo);

				// Case-sensitive match on the result text.
				if (resultInfo.contains("failure") || resultInfo.contains("cancelled"))
				{
					showSurveyDialog();
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	// 用户可对放弃此次消费做出选择
	private void showSurveyDialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setTitle("Purchase survey,thanks for your choice.");

		// Records the last tapped option. It starts at 0, matching the preselected item, so Submit
		// without a tap sends choice[0].
		final ChoiceOnClickListener choiceListener = new ChoiceOnClickListener();

		builder.setSingleChoiceItems(choice, 0, choiceListener);

		builder.setPositiveButton("Submit", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				saveTransinfo(choice[choiceListener.getWhich()]);
			}
		});

		// Cancel only closes the dialog, and nothing is sent.
		builder.setNegativeButton("Cancel", null);

		builder.show();

	}

	private class ChoiceOnClickListener implements DialogInterface.OnClickListener
	{
		private int which = 0;

		public void onClick(DialogInterface dialogInterface, int which)
		{
			this.which = which;
		}

		public int getWhich()
		{
			return which;
		}
	}

	/**
	 * 后台交易记录
	 * 
	 * @param infoString
	 *            交易情况信息
	 */
	private void saveTransinfo(final String infoString)
	{
		try
		{
			// The remote call runs on a new thread off the UI thread. Failures are only printed
			// and nothing reports back.
			new Thread(new Runnable()
			{
				public void run()
				{
					try
					{
						if (infoString != null)
						{
							ICurrency iCurrency = (ICurrency) BaseService.getWebService(getResources().getString(
									R.string.service_ICurrency_Url), ICurrency.class);
							iCurrency.saveTransinfo(infoString);
						}
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			}).start();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 得到商品的数据信息
	 * 
	 * @return Fish_GoodsDataVo 商品的数据信息
	 */
	private Fish_GoodsDataVo getGoodsData()
	{
		try
		{
			// A new Hessian proxy is made on each call. Only URL and resource errors are caught
			// here, so other exceptions, such as a failed remote call, reach loadFromnet's catch.
			ICurrency archive = (ICurrency) BaseService.getWebService(getResources().getString(
					R.string.service_ICurrency_Url), ICurrency.class);

			// The item ID comes from the extra BuyGoodsMain put under ITEM_ID. A missing extra
			// sends null.
			return archive.getGoodsDataVo(bundle.getString(BuyGoodsMain.ITEM_ID));
		}
		catch (MalformedURLException e)
		{
			e.printStackTrace();
		}
		catch (Resources.NotFoundException e)
		{
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * 得到pay信息
	 * 
	 * @return Fish_PaymentDataVo 付费信息
	 */
	private Fish_PaymentDataVo getPaymentData()
	{
		try
		{
			ICurrency archive = (ICurrency) BaseService.getWebService(getResources().getString(
					R.string.service_ICurrency_Url), ICurrency.class);

			// The request carries no item or user information.
			return archive.getPaymentDataVo();
		}
		catch (MalformedURLException e)
		{
			e.printStackTrace();
		}
		catch (Resources.NotFoundException e)
		{
			e.printStackTrace();
		}

		return null;
	}

	protected void report2Observer(Observer observer, String[] data)
	{
		// observer may be null. The first argument of update is always null, and data is the
		// {message, step} pair the task forwards.
		if (observer != null)
		{
			observer.update(null, data);
		}
	}

	/**
	 * 初始化paypal或得到商品数据，或得到pay信息出错，等操作将出现失败回调事件，一并处理。提醒用户是否重新连接处理
	 * 
	 */
	public void failDeal()
	{
		try
		{
			new AlertDialog.Builder(this).setIcon(getResources().getDrawable(R.drawable.icon)).setTitle(
					getResources().getString(R.string.app_name)).setMessage(
					"Could not initialize the PayPal library.").setPositiveButton("Retry",
					new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface dialog, int whichButton)
						{
							// Reruns the whole load with a new dialog and task. The next
							// loadFromnet overwrites the data it fetched before.
							loadDataInitLibary();
						}
					}).setNegativeButton("Cancel", new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int whichButton)
				{
					dialog.cancel();

					Intent intent = new Intent(PaypalButton.this, StartGame.class);
					PaypalButton.this.startActivity(intent);
					PaypalButton.this.finish();
				}
			}).show();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// Back is swallowed, so leaving goes through the back image or the dialogs' buttons.
			return true;
		}
		else
		{
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// Session tracking needs onPause paired with onResume.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
