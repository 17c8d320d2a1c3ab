/*
 * Lets the user replace a chosen cloud device ("pad"), either by lossless renewal or by a normal
 * replacement with a chosen ROM version and IDC. initView reads the pad from the intent and sets
 * up both option lists, the click handlers and the LiveData observers. initData and
 * getConfigAndProperty then ask the view model for the replace config and, unless lossless renewal
 * is checked, for the property list. setPadProperty builds the ROM version options and one IDC
 * group per version in idcList, then pings the IDCs. The ping callback preselects the fastest IDC
 * and starts an inventory check, and a passing check enables submit. Submit calls the lossless or
 * normal replace, and the observers then show dialogs or finish.
 */
package com.brivitor.device.activity

import android.content.Context
import android.content.Intent
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.android.basecomp.activity.BaseMVPActivity
import com.android.basecomp.navigationbar.DefaultNavigationBar
import com.android.baselibrary.dialog.CommonTipDialog
import com.android.baselibrary.livedata.LiveDataBus
import com.android.baselibrary.utils.StatusBarUtil
import com.android.baselibrary.utils.ToastHelper
import com.brivitor.aop.buired.BuiredLogUploadHelper
import com.brivitor.aop.util.LoggerDebug
import com.brivitor.basic.extension.singleClick
import com.brivitor.databaseapi.upload.entity.ChoosePadEntity
import com.brivitor.device.R
import com.brivitor.device.adapter.UpdatePadPropertyParentAdapter
import com.brivitor.device.dialog.ReplacePadConfirmTipDialog
import com.brivitor.device.helper.OneNewPadManager
import com.brivitor.device.viewmodel.ReplacePadViewModel
import com.brivitor.device.widget.UpdatePadGroupPropertyLayout
import com.brivitor.deviceapi.bean.UpdateNewPadPropertyBean
import com.brivitor.deviceapi.bean.UpdatePadPropertyBean
import com.brivitor.deviceapi.helper.PadDataSetManager
import com.brivitor.mall.bean.PadPropertyBean
import com.brivitor.mall.helper.IdcPingHelper

/**
 * @Description: 替换机器
 * ---勾选无损续期： 隐藏属性列表布局
 * ---未勾选无损续期： 显示属性列表布局，并从属性列表布局中选择
 */
class ReplacePadActivity : BaseMVPActivity(), UpdatePadGroupPropertyLayout.OnPropertyChangeListener {

    companion object {
        val tag: String = ReplacePadActivity::class.java.simpleName

        /**
         * 启动当前页面的方法
         * */
        fun startActivity(context: Context, padBean: ChoosePadEntity?) {
            // The pad travels under the "pad_machine" key, which initView reads back with
            // getSerializableExtra, so the two keys must stay the same.
            val intent = Intent(context, ReplacePadActivity::class.java)
            intent.putExtra("pad_machine", padBean)
            context.startActivity(intent)
        }
    }

    /**
     * The pad being replaced. It is null when started with a null bean, and selectPadLiveData
     * replaces it. Requests send its padCode, or "" when it is null.
     */
    var mSinglePad: ChoosePadEntity? = null
    private var idcPropertyAdapter: UpdatePadPropertyParentAdapter? = null
    /**
     * Created lazily and scoped to this activity. It carries the isLosslessRenewalChecked and
     * isQueueReplace flags that the click handlers, observers and dialogs read.
     */
    private val mViewModel: ReplacePadViewModel by lazy {
        ViewModelProvider(this).get(ReplacePadViewModel::class.java)
    }
    /**
     * The IDC adapter is built with this list as its initial data, and the ROM version adapter is
     * built with the next one.
     */
    private val padPropertyDatas = arrayListOf<UpdatePadPropertyBean.ResultInfoBean>()
    private val romVersionPropertyDatas = arrayListOf<UpdatePadPropertyBean.ResultInfoBean>()
    private var romVersionPropertyAdapter: UpdatePadPropertyParentAdapter? = null
    /**
     * Holds one entry per distinct ROM version, in the same order as the ROM version options, so
     * option index i shows idcList[i]. Each entry is a one-group list ready for the IDC adapter.
     * When there are no ROM versions it holds a single entry.
     */
    private val idcList = arrayListOf<List<UpdatePadPropertyBean.ResultInfoBean>>()
    /**
     * The index of the chosen ROM version into idcList. setPadProperty sets it back to 0 on each
     * load.
     */
    private var currentRomVersionPosition = 0

    // the layout's views, looked up once (in place of kotlinx.android.synthetic)
    private val tv_replace_submit by lazy { requireViewById<View>(R.id.tv_replace_submit) }
    private val tv_select_pad by lazy { requireViewById<TextView>(R.id.tv_select_pad) }
    private val tv_rule_content by lazy { requireViewById<TextView>(R.id.tv_rule_content) }
    private val tv_check_losses_renew_title by lazy { requireViewById<View>(R.id.tv_check_losses_renew_title) }
    private val cb_replace by lazy { requireViewById<CheckBox>(R.id.cb_replace) }
    private val ll_lossless_replace by lazy { requireViewById<View>(R.id.ll_lossless_replace) }
    private val layout_content by lazy { requireViewById<ViewGroup>(R.id.layout_content) }
    private val rv_room_version_property by lazy { requireViewById<RecyclerView>(R.id.rv_room_version_property) }
    private val rv_idc_code_property by lazy { requireViewById<RecyclerView>(R.id.rv_idc_code_property) }

    // IDC刷新标记，用于丢弃过期的ping结果
    private var markIdcRefreshCount = 0

    override fun getContentLayoutId(): Int = R.layout.device_activity_replace_pad

    /**
     * The pad must be read before setSelectPadsView. Both adapters must exist before the observers
     * can deliver property results to setPadProperty.
     */
    override fun initView() {
        mSinglePad =
            intent.getSerializableExtra("pad_machine") as ChoosePadEntity?
        initTitle()
        //初始化房间版本号属性列表
        initRomVersionView()
        //初始化IDC属性列表
        initIdcVersionView()
        initEvent()
        initObserver()
        setSelectPadsView()
        // Submit starts disabled. Only a successful inventory check or checking lossless renewal
        // enables it.
        tv_replace_submit.isEnabled = false
    }

    /**
     * 房间版本号属性列表
     */
    private fun initRomVersionView() {
        // The activity is passed as the OnPropertyChangeListener, so choices made in the list
        // reach onPropertychange.
        romVersionPropertyAdapter = UpdatePadPropertyParentAdapter(
            this,
            romVersionPropertyDatas,
            R.layout.res_update_pad_group_property, this
        )
        val optionManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rv_room_version_property.layoutManager = optionManager
        rv_room_version_property.adapter = romVersionPropertyAdapter
    }

    /**
     * 初始化IDC属性列表
     */
    private fun initIdcVersionView() {
        idcPropertyAdapter = UpdatePadPropertyParentAdapter(
            this,
            padPropertyDatas,
            R.layout.res_update_pad_group_property, this
        )
        val optionManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rv_idc_code_property.layoutManager = optionManager
        rv_idc_code_property.adapter = idcPropertyAdapter
    }

    /**
     * 点击事件
     */
    private fun initEvent() {
        //选择机器
        tv_select_pad.singleClick {
            // Opens the pad picker with request code 100. onActivityResult handles its reply only
            // when the result code is 200.
            ARouter.getInstance()
                .build("/pad_layer/batch_control_pad_list")
                .withInt("ope_type", 11)
                .navigation(this@ReplacePadActivity, 100)
        }
        //提交
        tv_replace_submit.singleClick {
            // Chooses the request from the checkbox state, which the checkbox listener mirrors
            // into the view model.
            if (mViewModel.isLosslessRenewalChecked) {
                mViewModel.doLosslessReplacePad(this, mSinglePad?.padCode ?: "")

            } else {
                mViewModel.doNormalReplacePad(this, mSinglePad?.padCode ?: "")
            }
            // The event is logged right after the request starts, with isLoseless set to "1" or
            // "0" from the same flag.
            BuiredLogUploadHelper.logEvent(
                "replace_cloud_phone",
                "click",
                "confirm",
                "Replace",
                mapOf("isLoseless" to if (mViewModel.isLosslessRenewalChecked) "1" else "0")
            )
        }
        //多选框
        cb_replace.setOnCheckedChangeListener { _, isChecked ->
            mViewModel.isLosslessRenewalChecked = isChecked
            // Lossless renewal needs no options, so checking it enables submit at once and hides
            // both lists. Unchecking it disables submit until a new inventory check passes.
            if (isChecked) {//勾选无损续期
                tv_replace_submit.isEnabled = true
                rv_room_version_property.visibility = View.GONE
                rv_idc_code_property.visibility = View.GONE
            } else {
                tv_replace_submit.isEnabled = false
                rv_room_version_property.visibility = View.VISIBLE
                rv_idc_code_property.visibility = View.VISIBLE
            }
            // Reloads in both cases. getConfigAndProperty skips the property request while
            // lossless renewal is checked, so unchecking it fetches the options again.
            getConfigAndProperty()
        }
        //点击标题切换勾选状态
        tv_check_losses_renew_title.singleClick {
            // Setting isChecked fires the listener above, so a tap on the title goes through the
            // same path as a tap on the box.
            cb_replace.isChecked = !cb_replace.isChecked
        }
    }

    /**
     * The navigation bar is inflated into layout_content. Its right-hand text opens the
     * replacement history screen.
     */
    private fun initTitle() {
        //设置状态栏为白色
        StatusBarUtil.setStatusBarColor(this, R.color.white)
        //标题
        DefaultNavigationBar.Builder(
            this,
            R.layout.basecomp_back_with_title_rigth_txt_navigation_bar,
            layout_content
        )
            .setText(R.id.tv_title, resources.getString(R.string.device_replace_title))
            .setText(R.id.tv_nav_right, resources.getString(R.string.basecomp_update_history))
            .setTextColor(
                R.id.tv_nav_right,
                ContextCompat.getColor(this, R.color.color_237aff)
            )
            .setOnClickListener(R.id.rl_back) {
                // isFastClick stops a quick double tap from acting twice on back.
                if (!isFastClick()) {
                    finish()
                }
            }
            .setOnClickListener(
                R.id.tv_nav_right
            ) {
                ARouter.getInstance()
                    .build("/pad_layer/device_replace_history_record")
                    .navigation()
            }
            .create()
    }

    private fun initObserver() {
        //监听选择机器
        mViewModel.selectPadLiveData.observe(this, Observer {
            // A newly picked pad refreshes its label and reloads the config and the property list
            // for that pad.
            this.mSinglePad = it
            setSelectPadsView()
            getConfigAndProperty()
        })
        //获取替换机器刷新规则
        mViewModel.replaceConfigResultLiveData.observe(this, onError = {
            //刷新失败
            tv_rule_content.text = ""
            ll_lossless_replace.visibility = View.GONE
        }, onSuccess = {
            //刷新成功
            tv_rule_content.text = it?.resultInfo?.upgradeRule ?: ""
            ll_lossless_replace.visibility =
                if ("1" == it?.resultInfo?.losslessAvailable) {
                    // The lossless renewal row shows only when losslessAvailable is exactly "1". A
                    // failed config request hides it too.
                    View.VISIBLE
                } else {
                    View.GONE
                }
        })
        //属性列表结果
        mViewModel.padPropertyResultLiveData.observe(this, onError = {
            shortToast(it.message ?: "")
        }, onSuccess = {
            setPadProperty(it)
        })
        //检查机器库存
        mViewModel.checkPadInventoryLiveData.observe(this, {
            // A failed inventory check (for example, out of stock) disables submit. A success
            // enables it again. A failure that arrives after lossless renewal was checked is
            // ignored, as lossless renewal needs no inventory.
            if (!mViewModel.isLosslessRenewalChecked) {
                tv_replace_submit.isEnabled = false
                //库存不足：替换按钮置灰，并弹出toast
                toastShort(it.message ?: "")
            }
        }, {
            // A passing inventory check enables submit, whichever option was changed last.
            tv_replace_submit.isEnabled = true
        })
        //确认更换
        mViewModel.confirmReplaceLiveData.observe(this, onError = {
            toastShort(it.message ?: "")
        }, onSuccess = {
            /**
             * 是否是排队续款
             */
            mViewModel.isQueueReplace = it?.resultInfo?.resultPadCode == 1106220
            //弹出确认框
            showConfirmReplaceDialog(it?.resultInfo?.tips)
        })
        //普通替换机器
        mViewModel.normalReplaceResultLiveData.observe(this,
            onError = {
                shortToast(it.message ?: "")
            },
            onSuccess = {
                ToastHelper.toastShort(it ?: "")
                setResult(405)
                finish()
            }
        )
        //无损续期
        mViewModel.losslessReplaceResultLiveData.observe(this, onError = {
            shortToast(it.message ?: "")
        }, onSuccess = {
            showReplaceSuccessDialog()
        })
    }

    /**
     * The pad is cached through OneNewPadManager as a one-item list before the first load.
     */
    override fun initData() {
        //存入缓存
        mSinglePad?.let { OneNewPadManager.getInstance().save(this, mutableListOf(it)) }
        //获取属性和configInfo
        getConfigAndProperty()
    }

    override fun loadDataforMvp() {

    }

    /**
     * 获取属性和configInfo
     */
    private fun getConfigAndProperty() {
        // With no pad, nothing is requested, so the lists stay empty and submit stays disabled
        // unless lossless renewal is checked.
        mSinglePad?.let {
            //configInfo 一站式获取机器升级属性和备注
            mViewModel.requestReplaceConfig(this, it.padCode)
            // An empty padGrade is sent as "2".
            if (!mViewModel.isLosslessRenewalChecked) {
                //属性列表
                mViewModel.getPadProperty(
                    this, it.padClassifyId,
                    if (TextUtils.isEmpty(it.padGrade)) "2" else it.padGrade,
                    it.padId
                )
            }
        }
    }

    /**
     * 选择机器的回调
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the reply to the picker opened with request code 100 and result code 200 is
        // handled. The view model then reads the chosen pad and posts it on selectPadLiveData.
        if (requestCode == 100 && resultCode == 200) {
            mViewModel.getSelectPadFromDB(this)
        }
    }

    /**
     * Example: attributes (V1,A), (V1,B), (V2,A) give ROM options V1 and V2, with idcList[0]
     * holding A and B and idcList[1] holding A. If there is no ROM title, or the first attribute
     * has no goodsClassifyId, every attribute's idcCode goes into one group instead.
     */
    private fun setPadProperty(resultBean: UpdateNewPadPropertyBean?) {
        // Returns without clearing the adapters, so the lists already on screen stay as they are.
        if (resultBean?.resultInfo == null) {
            return
        }
        resultBean?.resultInfo?.let {
            // Both lists are cleared before rebuilding. When attributes is empty they stay empty,
            // and no ping or inventory check follows.
            idcPropertyAdapter?.deleteAllData()
            romVersionPropertyAdapter?.deleteAllData()
            val idcTitle = it.idcCodeTitle
            val romVersionTitle = it.romVersionTitle
            val idcType = it.idcCodeOptionsType
            val romVersionType = it.romVersionOptionsType
            val attributes = it.attributes
            val romVersionList = arrayListOf<UpdatePadPropertyBean.ResultInfoBean>()
            val romVersionBean = UpdatePadPropertyBean.ResultInfoBean().apply {
                setNeedCheck(false)
                optionsType = romVersionType
                title = romVersionTitle
                setAttributes(arrayListOf())
            }
            romVersionList.add(romVersionBean)
            //属性列表处理逻辑
            if (attributes.isNullOrEmpty().not()) {
                // idcList is cleared only when new attributes arrived, so it keeps its index match
                // with the new ROM options.
                idcList.clear()

                // Only the first attribute's goodsClassifyId decides which layout the whole list
                // uses.
                if (TextUtils.isEmpty(romVersionTitle) || attributes[0].goodsClassifyId == null) {//没有房间版本号，只有Idc
                    val idcList = arrayListOf<UpdatePadPropertyBean.ResultInfoBean>()
                    val bean = UpdatePadPropertyBean.ResultInfoBean().apply {
                        setNeedCheck(false)
                        optionsType = idcType
                        title = idcTitle
                        setAttributes(arrayListOf())
                    }
                    idcList.add(bean)
                    // Attributes with a null idcCode are skipped, so the group may end up with
                    // fewer options than there are attributes.
                    attributes?.forEach { attr ->
                        val idcCode = attr.idcCode ?: return@forEach
                        //generate idc attributes
                        bean.attributes.add(
                            generateAttributesBean(
                                idcCode,
                                true
                            )
                        )
                    }
                    // A single entry, so idcList[0] serves every position.
                    this.idcList.add(idcList)
                } else {//room version has options
                    attributes?.forEach { attr ->
                        val roomVersionCode = attr.romVersion
                        //是否已经存在
                        val isExist = romVersionBean.attributes.any {
                            val name1 = it.attributeValue
                            val name2 = roomVersionCode.attributeValue
                            name1 == name2
                        }
                        // Later rows of an already added ROM version are skipped. The inner loop
                        // below already collected their IDCs when the first row of that version
                        // was seen.
                        if (isExist) {
                            return@forEach
                        }
                        //generate room version attrs
                        romVersionBean.attributes.add(
                            generateAttributesBean(
                                roomVersionCode,
                                false
                            )
                        )
                        //缓存idc区域
                        val idcList = arrayListOf<UpdatePadPropertyBean.ResultInfoBean>()
                        // A group is appended here only when a new ROM option is added, which
                        // keeps idcList in step with the option order.
                        val bean = UpdatePadPropertyBean.ResultInfoBean().apply {
                            setNeedCheck(false)
                            optionsType = idcType
                            title = idcTitle
                            setAttributes(arrayListOf())
                        }
                        idcList.add(bean)
                        this.idcList.add(idcList)
                        //generate idc attributes
                        attributes.forEach { attr ->
                            if (roomVersionCode.attributeValue == attr.romVersion.attributeValue) {
                                // Scans the whole attributes list for rows with the same ROM
                                // version. An IDC shared by several versions appears in each of
                                // their groups.
                                bean.attributes.add(
                                    generateAttributesBean(
                                        attr.idcCode,
                                        true
                                    )
                                )
                            }
                        }
                    }
                }
                //更新RV
                currentRomVersionPosition = 0//重置选中位置
                // romVersionList always holds one group. updateRomVersionProperty hides the list
                // when that group has no options, which is the case in the IDC-only layout.
                updateRomVersionProperty(romVersionList)
                // idcList[0] exists here, because each layout adds at least one entry when
                // attributes is not empty.
                updateIdcProperty(idcList[currentRomVersionPosition])
                // Each load bumps the mark. A ping started with mark 3 is dropped if a later load
                // has raised it to 4.
                markIdcRefreshCount++

                //ping值处理
                val idcPingList = arrayListOf<UpdatePadPropertyBean.ResultInfoBean.AttributesBean>()
                //遍历
                idcList.forEach { list ->
                    list.forEach { bean ->
                        bean.attributes.forEach { attr ->
                            val isExist = idcPingList.any {
                                // Duplicates are matched by attributeValue across all groups, so
                                // an IDC listed under several ROM versions is pinged once.
                                it.attributeValue == attr.attributeValue
                            }
                            if (!isExist) {
                                idcPingList.add(attr)
                            }
                        }
                    }
                }
                //开始ping
                startIdcPing(idcPingList, markIdcRefreshCount)
            }
        }
    }

    /**
     * 更新IDC
     */
    private fun updateIdcProperty(padPropertyList: List<UpdatePadPropertyBean.ResultInfoBean>?) {
        // The list shows only when there are groups and lossless renewal is unchecked.
        idcPropertyAdapter?.deleteAllData()
        if (padPropertyList.isNullOrEmpty()) {
            rv_idc_code_property.visibility = View.GONE
        } else {
            rv_idc_code_property.visibility =
                if (mViewModel.isLosslessRenewalChecked) View.GONE else View.VISIBLE
            idcPropertyAdapter?.addDataNotifyPosition(padPropertyList)
        }

    }

    /**
     * 更新房间版号
     */
    private fun updateRomVersionProperty(padPropertyList: List<UpdatePadPropertyBean.ResultInfoBean>?) {
        romVersionPropertyAdapter?.deleteAllData()
        // Also hides the list when the single group has no options.
        if (padPropertyList.isNullOrEmpty() || padPropertyList[0].attributes.isNullOrEmpty()) {
            rv_room_version_property.visibility = View.GONE
        } else {
            rv_room_version_property.visibility =
                if (mViewModel.isLosslessRenewalChecked) View.GONE else View.VISIBLE
            romVersionPropertyAdapter?.addDataNotifyPosition(padPropertyList)
        }
    }

    /**
     * 属性转换UpdatePadPropertyBean.ResultInfoBean
     */
    private fun generateAttributesBean(
        idcCode: UpdateNewPadPropertyBean.IdcCodeBean,
        isIdc: Boolean
    ): UpdatePadPropertyBean.ResultInfoBean.AttributesBean {
        // Also builds ROM version options, since romVersion has the same bean type. isIdc tells
        // the two apart, and onPropertychange relies on it. pingValue stays -1 until a ping result
        // sets it.
        val bean = UpdatePadPropertyBean.ResultInfoBean.AttributesBean()
        bean.attributeValue = idcCode.attributeValue
        bean.isCheck = false
        bean.name = idcCode.name
        bean.checkFlag = idcCode.checkFlag
        bean.remark = idcCode.remark
        bean.defaultSelectFlag = "0"
        bean.isIdc = isIdc
        bean.pingUrl = idcCode.pingUrl
        bean.pingValue = -1L
        return bean
    }

    /**
     * 开始ping，获取延迟
     */
    private fun startIdcPing(
        idcPingList: MutableList<UpdatePadPropertyBean.ResultInfoBean.AttributesBean>,
        mark: Int
    ) {
        // With nothing to ping, neither the preselection nor the inventory check runs.
        if (idcPingList.isEmpty()) {
            return
        }
        //ping值处理
        val bean = PadPropertyBean.ResultInfoBean()
        bean.type = 2
        bean.attributes = arrayListOf()
        idcPingList.forEach {
            bean.attributes.add(
                PadPropertyBean.ResultInfoBean.AttributesBean().apply {
                    attributeValue = it.attributeValue
                    pingUrl = it.pingUrl
                    name = it.name
                }
            )
        }
        //开始ping数据
        IdcPingHelper().startPing(
            this,
            bean,
            bean.attributes
        ) {
            // Results are dropped when they are null, when the screen is gone, or when the mark no
            // longer matches the latest load.
            if (it == null
                || isDestroyed
                || isFinishing
                || idcPropertyAdapter == null
                || markIdcRefreshCount != mark
            ) {
                return@startPing
            }
            //解析延迟结果
            idcList.forEach { idc ->
                idc.forEach { inner ->
                    var min = Int.MAX_VALUE.toLong()
                    // Example: A at 40 and B at 25 give min 25 and minIndex 1, so B is checked. If
                    // no result matches, minIndex stays 0 and the first option is checked. Because
                    // the test is a strict <, a tie keeps the earlier option.
                    var minIndex = 0
                    inner.attributes.forEachIndexed { innerIndex, attr ->
                        it.forEach {
                            val ping = it
                            // A result belongs to an option only when both pingUrl and
                            // attributeValue match.
                            if (ping.pingUrl == attr.pingUrl
                                && ping.attributeValue == attr.attributeValue
                            ) {
                                if (ping.pingValue < min) {
                                    min = ping.pingValue
                                    minIndex = innerIndex
                                }
                                // Every matched option is unchecked first, so only the fastest one
                                // ends up checked.
                                attr.isCheck = false
                                attr.pingValue = ping.pingValue
                            }
                        }
                    }
                    //取出当前ping值最优的那一个
                    if (inner.attributes.size > minIndex) {
                        inner.attributes[minIndex].isCheck = true
                    }
                }
            }
            //更新RV
            romVersionPropertyAdapter?.datas?.let { list ->
                if (list.size > 0) {
                    // The copy is shallow and the beans are shared, so checking index 0 changes
                    // the adapter's own data. This picks the first ROM version.
                    val clone = arrayListOf<UpdatePadPropertyBean.ResultInfoBean>()
                    clone.addAll(list)
                    clone.forEach { bean ->
                        bean.attributes.forEachIndexed { index, attributesBean ->
                            attributesBean.isCheck = index == 0
                        }
                    }
                    updateRomVersionProperty(clone)
                }
                if (idcList.size > 0) {
                    // Shows the IDC group of the first ROM version to match that selection, then
                    // runs the inventory check with the preselected options.
                    updateIdcProperty(idcList[0])
                }
                //查询库存
                mViewModel.check(
                    this@ReplacePadActivity,
                    mSinglePad?.padClassifyId ?: "",
                    getChooseProperty()
                )
            }
        }
    }

    /**
     * 设置选择机器的view
     */
    private fun setSelectPadsView() {
        mSinglePad?.let { pad ->
            //选择机器
            val sb = StringBuilder()
            // Shows padName, or padCode when the name is empty. The remaining time goes on a
            // second line through the <br/> in the HTML built here.
            sb.append(if (TextUtils.isEmpty(pad.padName)) pad.padCode else pad.padName)
            sb.append(
                "<br/>" +
                        String.format(
                            resources.getString(R.string.basecomp_update_pad_tip_color),
                            PadDataSetManager.getPadLastTimeWithDes(
                                this,
                                pad.leftOnlineTime
                            )
                        )
            )
            // Html.fromHtml renders the <br/> and any markup that the tip string adds.
            tv_select_pad.text = Html.fromHtml(sb.toString())
        }
    }

    /**
     * 更换机器确认弹框
     *
     * @param tips
     */
    private fun showConfirmReplaceDialog(tips: String?) {
        // The second tip comes from the last successful config response. The button text depends
        // on isQueueReplace, which the confirm observer has just set.
        BuiredLogUploadHelper.logEvent(
            "replace_cloud_phone",
            "show",
            "loseless_tips",
            "Replace",
            mapOf("isWait" to if (mViewModel.isQueueReplace) "1" else "0")
        )
        ReplacePadConfirmTipDialog.showDialog(supportFragmentManager,
            tips,
            mViewModel.replaceConfigResultLiveData.successValue?.resultInfo?.padLosslessRenewalTipsOther,
            if (mViewModel.isQueueReplace) getString(R.string.device_replace_queue_replace)
            else getString(R.string.device_sure_commit_txt),
            object : ReplacePadConfirmTipDialog.CallbackListener {

                override fun onOk() {
                    BuiredLogUploadHelper.logEvent(
                        "replace_cloud_phone",
                        "click",
                        "loseless_confirm",
                        "Replace",
                        mapOf("isWait" to if (mViewModel.isQueueReplace) "1" else "0")
                    )
                    // Unlike the submit button's call, this one passes true as the third argument.
                    mViewModel.doLosslessReplacePad(this@ReplacePadActivity, mSinglePad?.padCode
                        ?: "", true)
                }

                // Cancelling leaves the screen open with nothing sent.
                override fun onCancel() {

                }
            })
    }

    /**
     * 弹框显示无损续期的提交结果（排队或开始续期）
     */
    private fun showReplaceSuccessDialog() {
        // The message depends on the isQueueReplace flag set from the confirm response.
        val msg = if (mViewModel.isQueueReplace) {
            resources.getString(R.string.device_successfully_queued_up_tip)
        } else {
            resources.getString(R.string.device_successfully_start_renew_tip)
        }
        CommonTipDialog.showDialog(
            supportFragmentManager,
            CommonTipDialog.getArgumentBundle(
                resources.getString(R.string.device_renew_tip_dialog_title),
                msg,
                resources.getString(R.string.basecomp_cancel),
                resources.getString(R.string.device_renew_tip_dialog_check)
            ),
            object : CommonTipDialog.CallbackListener {
                override fun onOk() {
                    // Both buttons post true on "key_refresh_device_list" and then close the
                    // screen.
                    LiveDataBus.get().with("key_refresh_device_list").postValue(true)
                    finish()
                }

                override fun onCancel() {
                    LiveDataBus.get().with("key_refresh_device_list").postValue(true)
                    finish()
                }
            }
        )
    }

    override fun onPadGradeSelected(
        position: Int,
        property: UpdatePadPropertyBean.ResultInfoBean?
    ) {

    }

    /**
     * 房间版号或者IDC属性选中结果
     * @param position 房间版号或者IDC列表的索引
     */
    override fun onPropertychange(
        position: Int,
        property: UpdatePadPropertyBean.ResultInfoBean?,
        attributes: String?
    ) {
        //选中房间版号时记录位置，并刷新对应的IDC列表
        if (property != null && property.attributes.size > position && !property.attributes[position].isIdc) {
            //记录房间版号
            currentRomVersionPosition = position
            // Tapping the second ROM version (position 1) shows idcList[1]. The guard skips the
            // switch when there is no such group.
            if (idcList.size > position) {
                updateIdcProperty(idcList[position])
            }
        }
        // Every change, whether ROM version or IDC, runs a new inventory check with the current
        // choices.
        mViewModel.check(this, mSinglePad?.padClassifyId ?: "", getChooseProperty())
    }

    /**
     * 获取选中的属性
     */
    private fun getChooseProperty(): MutableMap<String, String> {
        // Both adapters' groups are merged, IDC first. For each group, the first option that is
        // checked and has checkFlag "1" is stored under the group's optionsType, for example
        // {romType: V2, idcType: B}.
        val allAttributes = arrayListOf<UpdatePadPropertyBean.ResultInfoBean>()
        idcPropertyAdapter?.datas?.let { allAttributes.addAll(it) }
        romVersionPropertyAdapter?.datas?.let { allAttributes.addAll(it) }
        val map = mutableMapOf<String, String>()
        allAttributes.forEach { attr ->
            attr.attributes?.run {
                for (attributesBean in this) {
                    // A checked option whose checkFlag is not "1" is never sent. If two groups
                    // share an optionsType, the ROM version group is read later and wins.
                    if ("1" == attributesBean.checkFlag && attributesBean.isCheck) {
                        map[attr.optionsType] = attributesBean.attributeValue
                        break
                    }
                }
            }
        }
        LoggerDebug.i("OptionPadPropertyAdapterHelper", "选中的属性：$map")
        return map
    }

    /**
     * Does nothing, so errors reported through this hook are not shown.
     */
    override fun onError(code: Int, msg: String?) {

    }

    override fun onRequestFail(code: Int, msg: String?) {

    }

    /**
     * true代表可以 自定义Layout
     */
    override fun customLayout(): Boolean {
        return true
    }

    /**
     * true代表isFull 沉浸式状态栏
     */
    override fun isFull(): Boolean {
        return false
    }
}
