/*
 * Applies the aquarium's game rules once per engine pass and exposes the resulting objects to the
 * rest of the game. Each `arbitrate` call locks the engine, looks up the layers and protagonist
 * again by id, then runs six steps in a fixed order: bubble respawn, feeding, gold and pollution
 * accrual, evolution-listener setup, starfish clearing and screen brightness. The first accrual
 * pass loads saved gold and pollution from `savePath` and the seashell count from a web service,
 * then pushes the totals to the `AnyMessage` listeners. The public getters return filtered lists
 * built from the layers cached by the most recent `arbitrate`, so they depend on at least one pass
 * having run. The constructors publish the newest instance through a static field, and listeners
 * live in a static list shared by all instances.
 */
package com.ralrezo.fish_new;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.WindowManager;
import android.widget.Toast;

import cn.elromex.amf.gateway.ICurrency;
import cn.elromex.common.TimeLength;
import cn.elromex.common.fam.State_Fam_String;
import cn.elromex.gamEngine.Arbitration;
import cn.elromex.gamEngine.Engine;
import cn.elromex.gamEngine.Layer;
import cn.elromex.gamEngine.obj.Obj;

import com.solleno.buyGoods.buyGoods_Service.BaseService;
import com.ralrezo.fish.dialog.Fish_Dialog;
import com.ralrezo.fish.event.Obj_EvolutionListenter_Fish;
import com.ralrezo.fish.obj.Obj_Fish;
import com.ralrezo.fish.obj.Obj_Item;
import com.ralrezo.fish.obj.Obj_Item_Food;
import com.ralrezo.fish.obj.Obj_Item_Goods;
import com.ralrezo.fish.obj.Obj_Item_Goods_Seashells;
import com.ralrezo.fish.obj.Obj_Item_Medicine;
import com.ralrezo.fish.obj.Obj_Protagonist;
import com.ralrezo.fish.pollution.PollutionValue;
import com.ralrezo.fish.seasons.obj.Obj_Snow;
import com.ralrezo.fish.starfish.Obj_Starfish;
import com.ralrezo.message.AnyMessage;
import com.ralrezo.message.NoEntityImg;
import com.openfeint.api.OpenFeint;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.StreamCorruptedException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds all per-pass rules in the `arbitrate` override, while other classes reach the live
 * instance through `getInstanst`.
 */
public class AimHitArbitration extends Arbitration {
    /**
     * These ids are keys into the engine's and the layers' object maps. They must match the ids
     * the layers were built with, or the lookups in `arbitrate` find nothing.
     */
    public static final String R_OBJ_LAYER_PROTAGONIST = "@+id/game_obj_role";
    public static final String R_OBJ_LAYER_MAIN_ROLE = "@+id/game_layer_main_role";
    public static final String R_OBJ_LAYER_BG = "@+id/game_layer_bg";
    public static final String R_OBJ_LAYER_PANL = "@+id/game_layer_panl";
    public static final String R_OBJ_LAYER_ASCENSION = "@+id/game_obj_ascension";//升天
    public static final String R_OBJ_LAYER_BUBBLE = "@+id/game_obj_bubble";
    public static final String R_OBJ_LAYER_CROCK = "@+id/game_obj_crock01";

    public static final String R_OBJ_LAYER_ID_MAIN = "@+id/game_layer_main";//鱼
    public static final String R_OBJ_LAYER_ID_FOOD = "@+id/game_layer_item";//食物
    public static final String R_OBJ_LAYER_ID_GOODS = "@+id/game_layer_goods";//商品
    public static final String R_OBJ_LAYER_ID_GOODS_SEASHELLS = "@+id/game_layer_goods_Seashells";//商品
    private static final String ID_GAME_OBJ_STARFISH = "@+id/game_layer_main_starfish";//海星
    /**
     * Prefix that is joined with a fish's upgrade index to form the lineage key passed to
     * `getNextGeneration`.
     */
    private static final String ID_FAM_PHYLOGENETIC = "@+id/fam_phylogenetic_";//谱系id
    /**
     * Prefix that is joined with an evolution code to find the template fish in the fish layer,
     * which is then cloned as a candidate.
     */
    private static final String ID_GAME_OBJ_PROTAGONIST_3 = "@+id/game_obj_protagonist_";//进化后的目标id

    /**
     * An evolution code is the text after the last underscore of a lineage state id.
     */
    private static final String UNDERSCORE = "_";//下划线
    /**
     * Static, so it is shared by every instance and is not cleared here. Adding the same listener
     * twice makes it receive every update twice.
     */
    private static List<AnyMessage> messageLiseners = new ArrayList<AnyMessage>();
    /**
     * Set by both constructors, so the most recently constructed instance wins.
     */
    private static AimHitArbitration aimHitArbitration;

    /**
     * True after construction. The first `onGold_appears` call uses it to load saved values and
     * then clears it.
     */
    private boolean isFrist = false;
    /**
     * When true, the save file is not read and the protagonist's current gold and pollution are
     * kept.
     */
    private boolean isNewGame = false;
    /**
     * Left empty by the one-argument constructor, where `isNewGame` stays false. The reads then
     * fail with `FileNotFoundException`, which is caught, so the protagonist's current values are
     * kept.
     */
    private String savePath = "";

    /**
     * The layer fields are reassigned at the start of every `arbitrate` and stay null until the
     * first call, which some getters check for.
     */
    private Layer foodLayer = null;
    private Layer roleLayer = null;//主角层
    private Layer fishLayer = null;//鱼层
    private Layer bgLayer = null;
    private Layer startLayer = null;
    private Layer goodsLayer = null;
    private Layer goodsSeashellsLayer = null;
    private List<Obj> aims = null;

    /**
     * Bubble templates, found under the bubble id with suffixes 01 to 03.
     */
    private Obj_Snow objSnow01 = null;
    private Obj_Snow objSnow02 = null;
    private Obj_Snow objSnow03 = null;

    /**
     * Measures the time since the last bubble was spawned or recycled.
     */
    private TimeLength timeLength_Snow = new TimeLength();//气泡间隔
    /**
     * Compared in milliseconds after multiplying by 1000, so 2 gives a 2000 ms spawn interval.
     */
    private final long APPBUBBLE = 2;//气泡出现时间（秒）

    /**
     * Holds the gold, pollution and seashell totals that the accrual step reads and writes.
     */
    private Obj_Protagonist protagonist = null;//主角
    private MainView mainView = null;

    /**
     * 构造
     *
     * @param mainView
     */
    public AimHitArbitration(MainView mainView) {
        this.mainView = mainView;
        isFrist = true;
        aimHitArbitration = this;
    }

    /**
     * Same as the one-argument constructor, but it also records where saved progress is read from
     * and whether reading is skipped.
     */
    public AimHitArbitration(MainView mainView, String savePath, boolean isNewGame) {
        this.mainView = mainView;
        isFrist = true;
        this.savePath = savePath;
        this.isNewGame = isNewGame;
        aimHitArbitration = this;
    }

    public void addLisener(AnyMessage e) {
        messageLiseners.add(e);
    }

    /**
     * Returns null until some instance has been constructed.
     */
    public static AimHitArbitration getInstanst() {
        return aimHitArbitration;
    }

    /* (non-Javadoc)
     * @see cn.elromex.gamEngine.Arbitration#arbitrate(cn.elromex.gamEngine.Engine)
     */
    @Override
    public void arbitrate(Engine engine) {
        // Locks the engine object, so this whole pass excludes any other code that synchronizes on
        // the same engine.
        synchronized (engine) {
            //获取关键数据
            aims = engine.getObjs().get(R_OBJ_LAYER_ID_MAIN).getObjDrawLists();
            fishLayer = (Layer) engine.getObjs().get(R_OBJ_LAYER_ID_MAIN);
            foodLayer = (Layer) engine.getObjs().get(R_OBJ_LAYER_ID_FOOD);
            roleLayer = (Layer) engine.getObjs().get(R_OBJ_LAYER_MAIN_ROLE);
            startLayer = (Layer) engine.getObjs().get(ID_GAME_OBJ_STARFISH);
            goodsLayer = (Layer) engine.getObjs().get(R_OBJ_LAYER_ID_GOODS);//商品
            goodsSeashellsLayer = (Layer) engine.getObjs().get(R_OBJ_LAYER_ID_GOODS_SEASHELLS);//商品

            // Several later steps dereference `protagonist` without a null check, so the role
            // layer must contain this id.
            protagonist = (Obj_Protagonist) roleLayer.getObjs().get(R_OBJ_LAYER_PROTAGONIST);

            //生成气泡对象
            bgLayer = (Layer) engine.getObjs().get(R_OBJ_LAYER_BG);
            objSnow01 = (Obj_Snow) bgLayer.getObjs().get(R_OBJ_LAYER_BUBBLE + "01");
            objSnow02 = (Obj_Snow) bgLayer.getObjs().get(R_OBJ_LAYER_BUBBLE + "02");
            objSnow03 = (Obj_Snow) bgLayer.getObjs().get(R_OBJ_LAYER_BUBBLE + "03");

            //设置气泡出现
            InstallBubble();

            //食物/鱼
            onEatingItem();

            //出现金币
            onGold_appears();

            //进化鱼
            onFlishEvolution();

            //海星清除处理
            onStartFishClear();

            //设置亮度
            SettingScreenBrightness();
        }
    }

    /**
     * 设置亮度
     */
    private void SettingScreenBrightness(){
        // Skipped when the view or protagonist is missing, for example when `use_onGold_appears`
        // runs before any `arbitrate` has run.
        if (mainView == null || protagonist == null)
            return;

        //计算污染比例
        long value_pullotion = protagonist.getPollution_();
        // Pollution is divided by 200 and clamped to between 0.2 and 0.7, then subtracted from 1.
        // Pollution 100 gives 0.5 and brightness 0.5. Pollution 300 gives 1.5, clamped to 0.7, so
        // brightness is 0.3. Pollution 0 clamps to 0.2, so brightness is 0.8.
        float bright = Float.valueOf(Long.valueOf(value_pullotion)) / 200.0F;
        if (bright >= 0.7) {
            bright = 0.7F;
        } else if (bright <= 0.2) {
            bright = 0.2F;//保证不全黑
        }

        final float _bright = 1 - bright;

        // The window attributes are changed inside a `Runnable` posted to the activity's handler,
        // so the change runs on that handler's thread. `_bright` is final so the anonymous class
        // can capture it.
        mainView.getGameActivity().getmHandler().post(new Runnable() {
            @Override
            public void run() {
                WindowManager.LayoutParams lp = mainView.getGameActivity().getWindow().getAttributes();
                lp.screenBrightness = _bright;
                mainView.getGameActivity().getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * 设置气泡出现
     */
    private void InstallBubble() {
        //判断气泡间隔时间达
        if (timeLength_Snow.getTimeLen() == 0)
            timeLength_Snow.mark();

        // The first call starts the timer above. From then on a bubble is handled only when 2000
        // ms or more have passed.
        if (timeLength_Snow.getTimeLen() >= 1000l * APPBUBBLE) {
            try {
                //气泡已释放出完的补充
                Obj_Snow oSnow = null;
                // Recycling comes first: the first invisible bubble found is made visible again
                // and reinitialised, and the loop stops.
                for (Obj obj : bgLayer.getObjs().values()) {
                    try {
                        Obj_Snow snow = (Obj_Snow) obj;

                        //当气泡已经消失、初始化参数
                        if (!snow.isVisible()) {
                            oSnow = snow;
                            oSnow.setVisible(true, false);
                            oSnow.intData();
                            break;
                        }
                    } catch (Exception e) {
                        // Any object in the background layer that is not an `Obj_Snow` fails the
                        // cast and is skipped here.
                        continue;
                    }
                }
                //有气泡未清空重建、且创建新的气泡对象
                if (oSnow == null) {
                    int i = (int) Math.rint(Math.random() * 2 + 1);
                    switch (i) {
                        case 1:
                            objSnow01.newObj_Snow(mainView.getContext());
                            break;
                        case 2:
                            objSnow02.newObj_Snow(mainView.getContext());
                            break;
                        case 3:
                            objSnow03.newObj_Snow(mainView.getContext());
                            break;
                        default:
                            break;
                    }

                    // When no bubble could be recycled, a fresh clone of the first template is
                    // added to the background layer under its own id. The layer is then re-sorted
                    // so the new bubble enters the draw order.
                    oSnow = objSnow01.newObj_Snow(mainView.getContext());
                    bgLayer.getObjs().put(oSnow.getId(), oSnow);
                    oSnow.setRootObj(bgLayer);
                    bgLayer.sort();
                }
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            // Restarts the interval whether a bubble was recycled or created, so the next one
            // comes about 2 s later.
            timeLength_Snow.getTimeLenAndMark();
        }
    }

    /**
     * 海星清除处理
     */
    private void onStartFishClear() {
        //操作不在自己的饲养场不作处理
        if (mainView.getGameActivity().getCurrenUser() != null
                && !mainView.getGameActivity().getCurrenUser().userID()
                .equals(mainView.getGameActivity().getPlayer().getUser().userID())) {
            // Starfish are processed only on the player's own farm. The step is skipped when a
            // current user exists whose id differs from the player's, and it proceeds when there
            // is no current user.
            return;
        }

        //获取海星实体
        List<Obj> startOjbs = startLayer.getObjDrawLists();
        Obj_Starfish objStarfish = null;
        List<Obj_Starfish> clearObj = new ArrayList<Obj_Starfish>();
        for (int i = 0; i < startOjbs.size(); i++) {
            objStarfish = (Obj_Starfish) startOjbs.get(i);

            //只处理可见
            if (!objStarfish.isVisible())
                continue;

            //除海星点
            objStarfish.Clear_Point(protagonist);

            //清0、记录清除海星
            if (objStarfish.getLife_point() <= 0L) {
                clearObj.add(objStarfish);
            }
        }

        //删除清除海星
        if (clearObj.size() > 0) {
            //删除海星
            for (int i = 0; i < clearObj.size(); i++) {
                // Removal waits until the walk above is finished, and the layer is sorted once for
                // all removed starfish.
                startLayer.getObjs().remove(clearObj.get(i).getId());
            }
            startLayer.sort();
        }
    }

    /**
     * 鱼进化处理
     */
    private void onFlishEvolution() {
        Obj_Fish aim = null;
        for (int i = 0; i < aims.size(); i++) {
            if (!(aims.get(i) instanceof Obj_Fish))
                continue;

            aim = (Obj_Fish) aims.get(i);

            //未死亡，未赋值进化事件才赋值事件
            if (aim.isHitable() && aim.getlEvolutionListenterFish() == null) {
                //进化事件定义
                aim.addListener(new Obj_EvolutionListenter_Fish() {

                    @Override
                    public void FishEvolution(Obj_Fish obj) {
                        // The lineage key is the prefix plus the fish's current upgrade index. A
                        // null or empty next generation offers no choice.
                        List<State_Fam_String> list = obj.getFamPhylogenetic().getNextGeneration(ID_FAM_PHYLOGENETIC
                                + obj.getMFlish().getUpgradeIndex());
                        if (list != null && list.size() != 0) {
                            onEvolutionOptions(list, obj);
                        }
                    }

                    @Override
                    public boolean CompleteEvolution(String code) {
                        // Reports success exactly when `EvolutionFish` returns an empty string for
                        // the chosen code.
                        return (protagonist.EvolutionFish(code, mainView.getContext()).equals(""));
                    }

                    @Override
                    public void ReleaseFish(Obj_Fish obj) {
                        // A released fish is removed from the fish layer's map by id, and the
                        // layer is re-sorted so it stops being drawn.
                        fishLayer.getObjs().remove(obj.getId());
                        fishLayer.sort();
                        Toast.makeText(mainView.getContext(), mainView.getContext().getResources().getString(R.string.fish_rease), Toast.LENGTH_SHORT).show();
                    }

                });
            }
        }
    }

    /**
     * 弹出谱系选项供用户选择是否进化、若进化则替换此鱼
     *
     * @param list 谱系
     * @param aim  要进化的鱼
     */
    private void onEvolutionOptions(List<State_Fam_String> list, Obj_Fish aim) {
        // Builds one candidate per next-generation state, keeping two parallel lists (an image and
        // a cloned fish) in the same order. The dialog then shows these lists for the fish being
        // evolved.
        State_Fam_String stateFam = null;
        List<Drawable> evolutions = new ArrayList<Drawable>();
        List<Obj_Fish> objs = new ArrayList<Obj_Fish>();
        Obj_Fish obj = null;
        String code = "";
        for (int i = 0; i < list.size(); i++) {
            stateFam = list.get(i);
            code = stateFam.mStateID;
            // For example, state id "a_b_c" yields code "c", which is looked up as
            // "@+id/game_obj_protagonist_c". An id without an underscore gives `lastIndexOf` −1,
            // so the whole id is used as the code.
            code = code.substring(code.lastIndexOf(UNDERSCORE) + 1);
            obj = onFlishEvolutionToPutIn(code);
            // The clone's upgrade index is set to its code, so its own next evolution looks up the
            // following generation.
            obj.getMFlish().setUpgradeIndex(code);
            objs.add(obj);
            evolutions.add(NoEntityImg.getInstanceFilter(code, mainView.getContext()));
        }
        Fish_Dialog dialog = new Fish_Dialog(aim.context, aim);
        dialog.setDisplay(evolutions, objs);
    }

    /**
     * 进化谱系处理、置换实体
     */
    private Obj_Fish onFlishEvolutionToPutIn(String code) {
        String ID_GAME_OBJ_PROTAGONIST_FLISH = ID_GAME_OBJ_PROTAGONIST_3 + code;

        // If cloning throws `CloneNotSupportedException`, the exception is printed and the
        // template itself is returned.
        Obj_Fish fish = (Obj_Fish) fishLayer.getObjs().get(ID_GAME_OBJ_PROTAGONIST_FLISH);
        try {
            fish = fish.newObj_Fish(mainView.getContext());
        } catch (CloneNotSupportedException e1) {
            e1.printStackTrace();
        }
        return fish;
    }

    private long readGold() {
        // The save file starts with three longs, read as gold, one long that is skipped, then
        // pollution. If the read fails before gold is read, the protagonist's current gold is
        // kept.
        long gold = protagonist.getGold_cash();
        protagonist.getSeashells();
        if (!isNewGame) {
            try {
                ObjectInputStream in = new ObjectInputStream(new FileInputStream(savePath));
                gold = in.readLong();
                in.readLong();
                if (GameActivity.ReturnValue != null) {
                    // A non-null `GameActivity.ReturnValue` is parsed as a long and added to the
                    // saved gold. A non-numeric value throws `NumberFormatException`, which these
                    // catches don't handle.
                    gold += Long.parseLong(GameActivity.ReturnValue);

                }
                in.close();
            } catch (StreamCorruptedException e1) {
                e1.printStackTrace();
            } catch (FileNotFoundException e1) {
                e1.printStackTrace();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }

        return gold;
    }

    private long readPollution() {
        // Starts from the current pollution and replaces it only if all three longs are read.
        long pollution = protagonist.getPollution_();
        if (!isNewGame) {
            try {
                ObjectInputStream in = new ObjectInputStream(new FileInputStream(savePath));
                //和在主线程读取文件中的pollution需要跳过的读取长度在这里需要考虑
                in.readLong();
                in.readLong();
                pollution = in.readLong();
                in.close();
            } catch (StreamCorruptedException e1) {
                e1.printStackTrace();
            } catch (FileNotFoundException e1) {
                e1.printStackTrace();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }

        return pollution;
    }

    /**
     * 加载完钱币后调用次方法是出现钱币
     */
    public void use_onGold_appears() {
        onGold_appears();
    }

    /**
     * 加载贝壳
     *
     * @return
     */
    public int loadSeashells() {
        // Asks the currency web service for the count belonging to the signed-in OpenFeint user.
        // Any exception leaves the result at 0.
        int num = 0;
        try {
            String userid = OpenFeint.getCurrentUser().userID();
            if (userid != null) {
                String URL = mainView.getResources().getString(R.string.service_ICurrency_Url);
                ICurrency interfaceSeashells = (ICurrency) BaseService.getWebService(URL, ICurrency.class);
                num = interfaceSeashells.getCurrencyCount(userid);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return num;
    }

    /**
     * Makes the second accrual pass reload seashells once. After that, seashells are not reloaded
     * here.
     */
    private boolean isSea = false;

    private void onGold_appears() {
        try {
            //如果是第一次进入游戏设置保存得到的值
            if (isFrist) {
                //读gold
                protagonist.setGold_cash(readGold());
                //读pollution
                protagonist.setPollution_(readPollution());
                //读seashells
                protagonist.setSeashells(loadSeashells());


                for (AnyMessage e : messageLiseners) {
                    e.PutGoldCount(protagonist.getGold_cash());
                    e.PutPollutionCount(protagonist.getPollution_());
                    e.PutFishCount(aims.size());
                    e.PutSeashells(protagonist.getSeashells());
                }
                isFrist = false;
                return;
            }
            if (!isSea) {
                protagonist.setSeashells(loadSeashells());
                isSea = true;
            }

            Obj_Fish aim = null;
            long gold = 0;

            //使用渔场状态判断是否该出钱
            for (int i = 0; i < aims.size(); i++) {
                aim = (Obj_Fish) aims.get(i);

                //未死亡、并没被点击该出钱
                if (aim.isHitable()) {
                    //获取钱币
                    gold = protagonist.getGold_cash();
                    gold += aim.GetGold_appears();

                    //增加污染
                    long pollution = protagonist.getPollution_();
                    pollution += aim.GetPollution_appears();

                    if (aim.is_game()) {
                        // A fish flagged for the mini-game also costs the amount in the
                        // `game_cost` resource. For example, gold 100, a yield of 5 and a cost of
                        // 20 store 85.
                        gold -= Long.parseLong(mainView.getContext().getResources().getString(R.string.game_cost));
                    }
                    // On another user's farm the totals are computed but not stored. With no
                    // current user they are stored as on the player's own farm.
                    if (mainView.getGameActivity().getCurrenUser() != null) {
                        if (mainView.getGameActivity().getCurrenUser().userID().equals(mainView.getGameActivity().getPlayer().getUser().userID())) {
                            protagonist.setGold_cash(gold);
                            //设置污染
                            protagonist.setPollution_(pollution);
                            for (AnyMessage e : messageLiseners) {
                                e.PutGoldCount(protagonist.getGold_cash());
                                e.PutPollutionCount(protagonist.getPollution_());
                                e.PutFishCount(aims.size());
                                e.PutSeashells(protagonist.getSeashells());
                            }
                        }
                    } else {
                        protagonist.setGold_cash(gold);
                        //设置污染
                        protagonist.setPollution_(pollution);
                        for (AnyMessage e : messageLiseners) {
                            e.PutGoldCount(protagonist.getGold_cash());
                            e.PutPollutionCount(protagonist.getPollution_());
                            e.PutFishCount(aims.size());
                            e.PutSeashells(protagonist.getSeashells());
                        }
                    }
                    if (aim.is_game()) {
                        // The flag is cleared before the mini-game activity starts so the cost is
                        // not charged again, and the current activity is finished.
                        aim.set_game(false);
                        mainView.setFish(false);

                        //游戏开始
                        Intent intent = new Intent(mainView.getContext(), SmallGame.class);
                        ((Activity) mainView.getContext()).startActivity(intent);
                        ((Activity) mainView.getContext()).finish();
                    }

                }

                // This broadcast runs for every fish, including ones that yielded nothing, so
                // listeners get one update per fish each pass.
                for (AnyMessage e : messageLiseners) {
                    e.PutFishCount(aims.size());
                    e.PutPollutionCount(protagonist.getPollution_());
                    e.PutSeashells(protagonist.getSeashells());
                }

                //设置当前环境指数
                long environment = PollutionValue.Value(protagonist.getPollution_());
                aim.getMFlish().setEnvironmentalLevel(environment);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 食物处理
     */
    private void onEatingItem() {
        Obj_Item item = null;
        Obj_Fish aim = null;//当前目标鱼
        //遍历食物计算是否与鱼碰撞
        for (int i = 0; i < foodLayer.getObjDrawLists().size(); i++) {
            item = (Obj_Item) foodLayer.getObjDrawLists().get(i);

            for (int j = 0; j < aims.size(); j++) {
                if (!(aims.get(j) instanceof Obj_Fish))
                    continue;

                aim = (Obj_Fish) aims.get(j);

                //碰撞、且未死亡、饿
                if (item.isHitable()
                        && aim.isHit(item)
                        && (aim.isHitable())
                        && (!aim.getMFlish().isDeath())
                        && (aim.getMFlish().isHungryed() || aim.getMFlish().isSicked())) {
                    // The item is consumed before its type is checked. An `Obj_Item` that is
                    // neither food nor medicine is consumed with no effect on the fish.
                    item.EatItemAim();

                    if (item instanceof Obj_Item_Food) {
                        aim.getMFlish().FlishEating();
                    } else if (item instanceof Obj_Item_Medicine) {
                        aim.getMFlish().FlishTakMedication();
                    }
                    break;
                }
            }
        }
    }

    /**
     * 获得渔场中所有用户有效的鱼
     *
     * @return
     */
    public List<Obj_Fish> getFish() {
        Obj_Fish aim;
        List<Obj_Fish> fish = new ArrayList<Obj_Fish>();
        try {
            for (int i = 0; i < aims.size(); i++) {
                aim = (Obj_Fish) aims.get(i);
                if (aim.isHitable()) {
                    fish.add(aim);
                }
            }
        } catch (Exception e) {

            return null;
        }
        return fish;
    }

    /**
     * Returns null before the first `arbitrate` has cached the goods layer. Otherwise it returns
     * only the visible goods.
     */
    public List<Obj_Item_Goods> getGoods() {
        List<Obj_Item_Goods> goods = new ArrayList<Obj_Item_Goods>();
        if (goodsLayer == null)
            return null;

        List<Obj> objs = goodsLayer.getObjDrawLists();
        Obj_Item_Goods goodsItem = null;
        try {
            for (int i = 0; i < objs.size(); i++) {
                goodsItem = (Obj_Item_Goods) objs.get(i);

                if (goodsItem.isVisible()) {
                    goods.add(goodsItem);
                }
            }
        } catch (Exception e) {
            // 出错时返回已收集的商品
        }

        return goods;
    }

    /**
     * Works like `getGoods`, but over the seashell goods layer.
     */
    public List<Obj_Item_Goods_Seashells> getGoods_Seashells() {
        List<Obj_Item_Goods_Seashells> goods = new ArrayList<Obj_Item_Goods_Seashells>();
        if (goodsSeashellsLayer == null)
            return null;

        List<Obj> objs = goodsSeashellsLayer.getObjDrawLists();
        Obj_Item_Goods_Seashells goodsItem = null;
        try {
            for (int i = 0; i < objs.size(); i++) {
                goodsItem = (Obj_Item_Goods_Seashells) objs.get(i);

                if (goodsItem.isVisible()) {
                    goods.add(goodsItem);
                }
            }
        } catch (Exception e) {
            // 出错时返回已收集的商品
        }

        return goods;
    }

    /**
     * 获得渔场中所有可见的海星
     *
     * @return
     */
    public List<Obj_Starfish> getStartFish() {
        Obj_Starfish start;
        List<Obj_Starfish> startFish = new ArrayList<Obj_Starfish>();
        if (startLayer == null)
            return null;

        List<Obj> objs = startLayer.getObjDrawLists();
        try {
            for (int i = 0; i < objs.size(); i++) {
                start = (Obj_Starfish) objs.get(i);

                if (start.isVisible()) {
                    startFish.add(start);
                }
            }
        } catch (Exception e) {
            return null;
        }

        return startFish;
    }

    /**
     * 获取主角
     *
     * @return
     */
    public Obj_Protagonist getProtagonist() {
        return protagonist;
    }

    /**
     * Needs `arbitrate` to have run first, since that is the only place `protagonist` is assigned.
     */
    public void setGold(long gold) {
        this.protagonist.setGold_cash(gold);
    }
}
