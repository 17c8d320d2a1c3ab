/*
 * Holds one pad record both as a row in a Room table and as a Java-serializable object that can be
 * passed around whole. Each field without @Ignore becomes a column. Room builds instances through
 * the long constructor, whose parameter names match the field names; the no-argument constructor
 * is hidden from Room and serves code that fills the object through setters. Fields marked @Ignore
 * are left out of the table, so a pad read back from the database has them at their Java defaults.
 * The bitmap is also transient, so Java serialization drops it as well. Apart from toString, every
 * method reads or writes exactly one field.
 */
package com.brivitor.databaseapi.pad.entity;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * With no table name given, Room names the table after the class, so renaming the class renames
 * the table the DAOs must query.
 */
@Entity
public class PadEntity implements Serializable {
    @NonNull
    @PrimaryKey
    private String padId;

    private String userId;
    private String idc;
    private String padCode;
    private String padStatus;
    private String padName;
    private String controlCode;
    private String roomName;

    /**
     * Stored as a column and also printed by toString, so it appears in any log that prints a
     * whole pad.
     */
    private String bindMobile;

    /**
     * Full primary and backup stream addresses. Their split-out protocol, domain, port and context
     * parts are separate columns further down, and nothing here keeps the two forms in step.
     */
    private String videoUrl;
    private String bakVideoUrl;

    /**
     * Expiry and remaining-time values are kept as strings exactly as set. Nothing in this class
     * parses or range-checks them, so a caller needing numbers must convert them and handle values
     * that don't parse.
     */
    private String expireTime;
    private String expireFlag;
    private String leftRecoveryDays;
    private String leftOnlineTime;
    private String leftControlTime;

    /**
     * Grade, ad play time and recovery status are opaque strings here; no method compares or
     * interprets them.
     */
    private String padGrade;
    private String adPlayTime;
    private String recoveryStatus;

    private String offlineNotifyStatus;
    /**
     * Remaining time split into hour, minute and second parts, each held separately.
     * leftTimeInMilliSecond further down is yet another separate column, and no code here derives
     * one from another or keeps them consistent.
     */
    private String leftTimeInHour;
    private String leftTimeInMinute;
    private String leftTimeInSecond;

    /**
     * maintStatus and the later maintainStatus are two independent columns. Setting one leaves the
     * other unchanged, so a reader must know which one a given caller fills.
     */
    private String maintStatus;
    private String uploadServer;
    private String padGrantStatus;
    private String padGrantMode;

    /**
     * 格式化后的用户云机到期时间 (00:00)
     */
    private String padExpireReminded;
    /**
     * Recovery text, type, refund status, use-day count and model are each a single independent
     * String column.
     */
    private String padRecoveryStr;
    private String padType;
    private String refundStatus;
    private String useDay;
    private String padModel;

    /**
     * The primary stream endpoint stored in parts, all as strings, including the port. Nothing
     * here joins them into videoUrl or validates the port.
     */
    private String videoCode;
    private String videoProtocol;
    private String videoDomain;
    private String videoPort;
    private String videoContext;

    /**
     * Same four-part split for the backup stream, independent of bakVideoUrl.
     */
    private String bakVideoProtocol;
    private String bakVideoDomain;
    private String bakVideoPort;
    private String bakVideoContext;

    private String faultStatus;
    /**
     * Despite their names, isTooLate and isRefresh are String columns, not booleans. Their
     * accessors are getIsTooLate/setIsTooLate and getIsRefresh/setIsRefresh, not is-style methods.
     */
    private String isTooLate;
    /**
     * Stored as a String like the other time parts, so no long arithmetic happens on it in this
     * class.
     */
    private String leftTimeInMilliSecond;
    private String controlProtocol;
    private String vmStatus;
    private String isRefresh;


    /**
     * 默认未选中
     */
    private boolean isCheck = false;
    /**
     * 是否在wifi下设置开机加载云机截屏
     */
    private boolean isSetUnderWifiLoadPreview;

    /**
     * A separate column from idc above; the two are set independently.
     */
    private String idcCode;

    /**
     * Grant identifiers stored as strings next to the padGrant* status, mode and control columns.
     */
    private String grantId;
    private String grantCodeId;

    /**
     * Ignored by Room, so every pad loaded from the database starts with isRestart false. The
     * initializer gives the same false to objects built with the no-argument constructor.
     */
    @Ignore
    private boolean isRestart = false;

    /**
     * Maintenance state plus a day/hour/minute/second breakdown, all Strings. As with the
     * leftTimeIn* parts, nothing here converts between them.
     */
    private String padGrantControl;
    private String maintainStatus;
    private String maintainDay;
    private String maintainHour;
    private String maintainMinute;
    private String maintainSecond;

    /**
     * Task id, user-pad id and control model are independent String columns.
     */
    private String padMaintainTaskId;
    private String userPadId;
    private String masterControlModel;
    /**
     * Room stores a byte[] as a BLOB column, so the screenshot bytes persist with the row and also
     * travel with Java serialization, unlike the bitmap below.
     */
    private byte[] screenByte;
    /**
     * A long column that defaults to 0 when nothing sets it. Its unit isn't fixed anywhere in this
     * class.
     */
    private long lastUpdatTimeTamp;

    @Ignore
    private transient Bitmap bitmap;//不存数据库

    /**
     * A persisted int column, so the chosen style survives a reload. It is 0 when never set.
     */
    private int type;//列表展示样式

    /**
     * Memory only; a pad reloaded from the database comes back with this flag false.
     */
    @Ignore
    private boolean isExpansion = false;//是否展示扩容配置
    private boolean isNeedMaintainPre = false;//是否需要显示升级中状态

    /**
     * Memory-only flag, reset to false whenever a pad is rebuilt from the database.
     */
    @Ignore
    private boolean isScreen = false;
    /**
     * 用户云机分类
     */
    private String padClassify;

    /**
     * Sent by the server with the pad list but not stored (no columns in the database schema),
     * so a pad read back from the database has these unset.
     */
    @Ignore
    private boolean padReplacingStatus;
    /**
     * Like padReplacingStatus above, rootStatus has no column, so it is null on any pad read from
     * the database.
     */
    @Ignore
    private String rootStatus;
    /**
     * The expire-disable countdown parts are all ignored by Room, so they exist only on objects
     * filled in memory. Nothing here derives them from expireTime.
     */
    @Ignore
    private String expireDisableInDay;
    @Ignore
    private String expireDisableInHour;
    @Ignore
    private String expireDisableInMinute;
    @Ignore
    private String expireDisableInSecond;

    /**
     * Screenshot-area ad of the pad, set from the ad config (PadCombinationAdsHelper); kept only
     * in memory.
     */
    @Ignore
    private boolean isAd;
    /**
     * Memory-only play flag paired with isAd; false after any reload.
     */
    @Ignore
    private boolean isAdPlay;
    /**
     * Memory-only tip text; null after any reload.
     */
    @Ignore
    private String adsTip;

    @Ignore
    public PadEntity() {
    }

    public PadEntity(@NonNull String padId, String userId, String idc, String padCode, String padStatus, String padName, String controlCode, String roomName, String bindMobile, String videoUrl, String bakVideoUrl, String expireTime, String expireFlag, String leftRecoveryDays, String leftOnlineTime, String leftControlTime, String padGrade, String adPlayTime, String recoveryStatus, String offlineNotifyStatus, String leftTimeInHour, String leftTimeInMinute, String leftTimeInSecond, String maintStatus, String uploadServer, String padGrantStatus, String padGrantMode, String padExpireReminded, String padRecoveryStr, String padType, String refundStatus, String useDay, String padModel, String videoCode, String videoProtocol, String videoDomain, String videoPort, String videoContext, String bakVideoProtocol, String bakVideoDomain, String bakVideoPort, String bakVideoContext, String faultStatus, String isTooLate, String leftTimeInMilliSecond, String controlProtocol, String vmStatus, String isRefresh, boolean isSetUnderWifiLoadPreview, String idcCode, String grantId, String grantCodeId, String padGrantControl, String maintainStatus, String maintainDay, String maintainHour, String maintainMinute, String maintainSecond, String padMaintainTaskId, String userPadId, String masterControlModel, byte[] screenByte, long lastUpdatTimeTamp, int type, boolean isNeedMaintainPre, String padClassify) {
        this.padId = padId;
        this.userId = userId;
        this.idc = idc;
        this.padCode = padCode;
        this.padStatus = padStatus;
        this.padName = padName;
        this.controlCode = controlCode;
        this.roomName = roomName;
        this.bindMobile = bindMobile;
        this.videoUrl = videoUrl;
        this.bakVideoUrl = bakVideoUrl;
        this.expireTime = expireTime;
        this.expireFlag = expireFlag;
        this.leftRecoveryDays = leftRecoveryDays;
        this.leftOnlineTime = leftOnlineTime;
        this.leftControlTime = leftControlTime;
        this.padGrade = padGrade;
        this.adPlayTime = adPlayTime;
        this.recoveryStatus = recoveryStatus;
        this.offlineNotifyStatus = offlineNotifyStatus;
        this.leftTimeInHour = leftTimeInHour;
        this.leftTimeInMinute = leftTimeInMinute;
        this.leftTimeInSecond = leftTimeInSecond;
        this.maintStatus = maintStatus;
        this.uploadServer = uploadServer;
        this.padGrantStatus = padGrantStatus;
        this.padGrantMode = padGrantMode;
        this.padExpireReminded = padExpireReminded;
        this.padRecoveryStr = padRecoveryStr;
        this.padType = padType;
        this.refundStatus = refundStatus;
        this.useDay = useDay;
        this.padModel = padModel;
        this.videoCode = videoCode;
        this.videoProtocol = videoProtocol;
        this.videoDomain = videoDomain;
        this.videoPort = videoPort;
        this.videoContext = videoContext;
        this.bakVideoProtocol = bakVideoProtocol;
        this.bakVideoDomain = bakVideoDomain;
        this.bakVideoPort = bakVideoPort;
        this.bakVideoContext = bakVideoContext;
        this.faultStatus = faultStatus;
        this.isTooLate = isTooLate;
        this.leftTimeInMilliSecond = leftTimeInMilliSecond;
        this.controlProtocol = controlProtocol;
        this.vmStatus = vmStatus;
        this.isRefresh = isRefresh;
        this.isSetUnderWifiLoadPreview = isSetUnderWifiLoadPreview;
        this.idcCode = idcCode;
        this.grantId = grantId;
        this.grantCodeId = grantCodeId;
        this.padGrantControl = padGrantControl;
        this.maintainStatus = maintainStatus;
        this.maintainDay = maintainDay;
        this.maintainHour = maintainHour;
        this.maintainMinute = maintainMinute;
        this.maintainSecond = maintainSecond;
        this.padMaintainTaskId = padMaintainTaskId;
        this.userPadId = userPadId;
        this.masterControlModel = masterControlModel;
        this.screenByte = screenByte;
        this.lastUpdatTimeTamp = lastUpdatTimeTamp;
        this.type = type;
        this.isNeedMaintainPre = isNeedMaintainPre;
        this.padClassify = padClassify;
    }

    /**
     * Returns the primary key, non-null for any pad that came from the database.
     */
    public String getPadId() {
        return padId;
    }

    /**
     * Because padId is the primary key, changing it makes this object stand for a different row
     * the next time it is written.
     */
    public void setPadId(String padId) {
        this.padId = padId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getIdc() {
        return idc;
    }

    public void setIdc(String idc) {
        this.idc = idc;
    }

    public String getPadCode() {
        return padCode;
    }

    public void setPadCode(String padCode) {
        this.padCode = padCode;
    }

    public String getPadStatus() {
        return padStatus;
    }

    public void setPadStatus(String padStatus) {
        this.padStatus = padStatus;
    }

    public String getPadName() {
        return padName;
    }

    public void setPadName(String padName) {
        this.padName = padName;
    }

    public String getControlCode() {
        return controlCode;
    }

    public void setControlCode(String controlCode) {
        this.controlCode = controlCode;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getBindMobile() {
        return bindMobile;
    }

    public void setBindMobile(String bindMobile) {
        this.bindMobile = bindMobile;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getBakVideoUrl() {
        return bakVideoUrl;
    }

    public void setBakVideoUrl(String bakVideoUrl) {
        this.bakVideoUrl = bakVideoUrl;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public String getExpireFlag() {
        return expireFlag;
    }

    public void setExpireFlag(String expireFlag) {
        this.expireFlag = expireFlag;
    }

    public String getLeftRecoveryDays() {
        return leftRecoveryDays;
    }

    public void setLeftRecoveryDays(String leftRecoveryDays) {
        this.leftRecoveryDays = leftRecoveryDays;
    }

    public String getLeftOnlineTime() {
        return leftOnlineTime;
    }

    public void setLeftOnlineTime(String leftOnlineTime) {
        this.leftOnlineTime = leftOnlineTime;
    }

    public String getLeftControlTime() {
        return leftControlTime;
    }

    public void setLeftControlTime(String leftControlTime) {
        this.leftControlTime = leftControlTime;
    }

    public String getPadGrade() {
        return padGrade;
    }

    public void setPadGrade(String padGrade) {
        this.padGrade = padGrade;
    }

    public String getAdPlayTime() {
        return adPlayTime;
    }

    public void setAdPlayTime(String adPlayTime) {
        this.adPlayTime = adPlayTime;
    }

    public String getRecoveryStatus() {
        return recoveryStatus;
    }

    public void setRecoveryStatus(String recoveryStatus) {
        this.recoveryStatus = recoveryStatus;
    }

    public String getOfflineNotifyStatus() {
        return offlineNotifyStatus;
    }

    public void setOfflineNotifyStatus(String offlineNotifyStatus) {
        this.offlineNotifyStatus = offlineNotifyStatus;
    }

    public String getLeftTimeInHour() {
        return leftTimeInHour;
    }

    public void setLeftTimeInHour(String leftTimeInHour) {
        this.leftTimeInHour = leftTimeInHour;
    }

    public String getLeftTimeInMinute() {
        return leftTimeInMinute;
    }

    public void setLeftTimeInMinute(String leftTimeInMinute) {
        this.leftTimeInMinute = leftTimeInMinute;
    }

    public String getLeftTimeInSecond() {
        return leftTimeInSecond;
    }

    public void setLeftTimeInSecond(String leftTimeInSecond) {
        this.leftTimeInSecond = leftTimeInSecond;
    }

    public String getMaintStatus() {
        return maintStatus;
    }

    public void setMaintStatus(String maintStatus) {
        this.maintStatus = maintStatus;
    }

    public String getUploadServer() {
        return uploadServer;
    }

    public void setUploadServer(String uploadServer) {
        this.uploadServer = uploadServer;
    }

    public String getPadGrantStatus() {
        return padGrantStatus;
    }

    public void setPadGrantStatus(String padGrantStatus) {
        this.padGrantStatus = padGrantStatus;
    }

    public String getPadGrantMode() {
        return padGrantMode;
    }

    public void setPadGrantMode(String padGrantMode) {
        this.padGrantMode = padGrantMode;
    }

    public String getPadExpireReminded() {
        return padExpireReminded;
    }

    public void setPadExpireReminded(String padExpireReminded) {
        this.padExpireReminded = padExpireReminded;
    }

    public String getPadRecoveryStr() {
        return padRecoveryStr;
    }

    public void setPadRecoveryStr(String padRecoveryStr) {
        this.padRecoveryStr = padRecoveryStr;
    }

    public String getPadType() {
        return padType;
    }

    public void setPadType(String padType) {
        this.padType = padType;
    }

    public String getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(String refundStatus) {
        this.refundStatus = refundStatus;
    }

    public String getUseDay() {
        return useDay;
    }

    public void setUseDay(String useDay) {
        this.useDay = useDay;
    }

    public String getPadModel() {
        return padModel;
    }

    public void setPadModel(String padModel) {
        this.padModel = padModel;
    }

    public String getVideoCode() {
        return videoCode;
    }

    public void setVideoCode(String videoCode) {
        this.videoCode = videoCode;
    }

    public String getVideoProtocol() {
        return videoProtocol;
    }

    public void setVideoProtocol(String videoProtocol) {
        this.videoProtocol = videoProtocol;
    }

    public String getVideoDomain() {
        return videoDomain;
    }

    public void setVideoDomain(String videoDomain) {
        this.videoDomain = videoDomain;
    }

    public String getVideoPort() {
        return videoPort;
    }

    public void setVideoPort(String videoPort) {
        this.videoPort = videoPort;
    }

    public String getVideoContext() {
        return videoContext;
    }

    public void setVideoContext(String videoContext) {
        this.videoContext = videoContext;
    }

    public String getBakVideoProtocol() {
        return bakVideoProtocol;
    }

    public void setBakVideoProtocol(String bakVideoProtocol) {
        this.bakVideoProtocol = bakVideoProtocol;
    }

    public String getBakVideoDomain() {
        return bakVideoDomain;
    }

    public void setBakVideoDomain(String bakVideoDomain) {
        this.bakVideoDomain = bakVideoDomain;
    }

    public String getBakVideoPort() {
        return bakVideoPort;
    }

    public void setBakVideoPort(String bakVideoPort) {
        this.bakVideoPort = bakVideoPort;
    }

    public String getBakVideoContext() {
        return bakVideoContext;
    }

    public void setBakVideoContext(String bakVideoContext) {
        this.bakVideoContext = bakVideoContext;
    }

    public String getFaultStatus() {
        return faultStatus;
    }

    public void setFaultStatus(String faultStatus) {
        this.faultStatus = faultStatus;
    }

    public String getIsTooLate() {
        return isTooLate;
    }

    public void setIsTooLate(String isTooLate) {
        this.isTooLate = isTooLate;
    }

    public String getLeftTimeInMilliSecond() {
        return leftTimeInMilliSecond;
    }

    public void setLeftTimeInMilliSecond(String leftTimeInMilliSecond) {
        this.leftTimeInMilliSecond = leftTimeInMilliSecond;
    }

    public String getControlProtocol() {
        return controlProtocol;
    }

    public void setControlProtocol(String controlProtocol) {
        this.controlProtocol = controlProtocol;
    }

    public String getVmStatus() {
        return vmStatus;
    }

    public void setVmStatus(String vmStatus) {
        this.vmStatus = vmStatus;
    }

    public String getIsRefresh() {
        return isRefresh;
    }

    public void setIsRefresh(String isRefresh) {
        this.isRefresh = isRefresh;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    /**
     * A stored column, so the per-pad setting survives reloads. The setter name
     * setSetUnderWifiLoadPreview comes from the field's is-prefix.
     */
    public boolean isSetUnderWifiLoadPreview() {
        return isSetUnderWifiLoadPreview;
    }

    public void setSetUnderWifiLoadPreview(boolean setUnderWifiLoadPreview) {
        isSetUnderWifiLoadPreview = setUnderWifiLoadPreview;
    }

    public String getIdcCode() {
        return idcCode;
    }

    public void setIdcCode(String idcCode) {
        this.idcCode = idcCode;
    }

    public String getGrantId() {
        return grantId;
    }

    public void setGrantId(String grantId) {
        this.grantId = grantId;
    }

    public String getGrantCodeId() {
        return grantCodeId;
    }

    public void setGrantCodeId(String grantCodeId) {
        this.grantCodeId = grantCodeId;
    }

    /**
     * Memory-only restart marker; see the field note about reloads.
     */
    public boolean isRestart() {
        return isRestart;
    }

    public void setRestart(boolean restart) {
        isRestart = restart;
    }

    public String getPadGrantControl() {
        return padGrantControl;
    }

    public void setPadGrantControl(String padGrantControl) {
        this.padGrantControl = padGrantControl;
    }

    public String getMaintainStatus() {
        return maintainStatus;
    }

    public void setMaintainStatus(String maintainStatus) {
        this.maintainStatus = maintainStatus;
    }

    public String getMaintainDay() {
        return maintainDay;
    }

    public void setMaintainDay(String maintainDay) {
        this.maintainDay = maintainDay;
    }

    public String getMaintainHour() {
        return maintainHour;
    }

    public void setMaintainHour(String maintainHour) {
        this.maintainHour = maintainHour;
    }

    public String getMaintainMinute() {
        return maintainMinute;
    }

    public void setMaintainMinute(String maintainMinute) {
        this.maintainMinute = maintainMinute;
    }

    public String getMaintainSecond() {
        return maintainSecond;
    }

    public void setMaintainSecond(String maintainSecond) {
        this.maintainSecond = maintainSecond;
    }

    public String getPadMaintainTaskId() {
        return padMaintainTaskId;
    }

    public void setPadMaintainTaskId(String padMaintainTaskId) {
        this.padMaintainTaskId = padMaintainTaskId;
    }

    public String getUserPadId() {
        return userPadId;
    }

    public void setUserPadId(String userPadId) {
        this.userPadId = userPadId;
    }

    public String getMasterControlModel() {
        return masterControlModel;
    }

    public void setMasterControlModel(String masterControlModel) {
        this.masterControlModel = masterControlModel;
    }

    /**
     * Returns the stored array itself, so writing into it changes this entity's screenshot bytes
     * too.
     */
    public byte[] getScreenByte() {
        return screenByte;
    }

    /**
     * Keeps the caller's array by reference, so later changes the caller makes to that array show
     * up here.
     */
    public void setScreenByte(byte[] screenByte) {
        this.screenByte = screenByte;
    }

    /**
     * Returns 0 when nothing has set it, for example on an object from the no-argument
     * constructor.
     */
    public long getLastUpdatTimeTamp() {
        return lastUpdatTimeTamp;
    }

    public void setLastUpdatTimeTamp(long lastUpdatTimeTamp) {
        this.lastUpdatTimeTamp = lastUpdatTimeTamp;
    }

    /**
     * The bitmap lives only in memory; screenByte is the copy that persists, so code that wants
     * the image after a reload must rebuild it from the bytes.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Returns null on any pad that was read from the database or deserialized, until setBitmap is
     * called again.
     */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Persisted with the row, so the display style set here is still there after the pad is read
     * back.
     */
    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Always false on a pad freshly read from the database, because the field is ignored by Room.
     */
    public boolean isExpansion() {
        return isExpansion;
    }

    public void setExpansion(boolean expansion) {
        isExpansion = expansion;
    }

    public boolean isNeedMaintainPre() {
        return isNeedMaintainPre;
    }

    /**
     * Persisted, unlike setExpansion and setScreen, so the value outlives a reload.
     */
    public void setNeedMaintainPre(boolean needMaintainPre) {
        isNeedMaintainPre = needMaintainPre;
    }

    /**
     * Memory-only; the value is lost when the pad is rebuilt from the database.
     */
    public void setScreen(boolean screen) {
        isScreen = screen;
    }

    public boolean isScreen() {
        return isScreen;
    }

    /**
     * Stored column; the classification string is kept exactly as passed.
     */
    public void setPadClassify(String padClassify) {
        this.padClassify = padClassify;
    }

    public String getPadClassify() {
        return padClassify;
    }

    /**
     * Memory-only like the field; a reloaded pad reports false until set again.
     */
    public boolean isAd() {
        return isAd;
    }

    public void setAd(boolean ad) {
        isAd = ad;
    }

    /**
     * Memory-only play state, false after any reload.
     */
    public boolean isAdPlay() {
        return isAdPlay;
    }

    public void setAdPlay(boolean adPlay) {
        isAdPlay = adPlay;
    }

    /**
     * Null on reloaded pads, since the field has no column.
     */
    public String getAdsTip() {
        return adsTip;
    }

    public void setAdsTip(String adsTip) {
        this.adsTip = adsTip;
    }

    /**
     * Returns false on any pad read from the database, as the field's own note describes.
     */
    public boolean isPadReplacingStatus() {
        return padReplacingStatus;
    }

    public void setPadReplacingStatus(boolean padReplacingStatus) {
        this.padReplacingStatus = padReplacingStatus;
    }

    /**
     * Null on any pad read from the database.
     */
    public String getRootStatus() {
        return rootStatus;
    }

    public void setRootStatus(String rootStatus) {
        this.rootStatus = rootStatus;
    }

    /**
     * The four expire-disable getters return the strings exactly as set, or null if never set.
     */
    public String getExpireDisableInDay() {
        return expireDisableInDay;
    }

    public void setExpireDisableInDay(String expireDisableInDay) {
        this.expireDisableInDay = expireDisableInDay;
    }

    public String getExpireDisableInHour() {
        return expireDisableInHour;
    }

    public void setExpireDisableInHour(String expireDisableInHour) {
        this.expireDisableInHour = expireDisableInHour;
    }

    public String getExpireDisableInMinute() {
        return expireDisableInMinute;
    }

    public void setExpireDisableInMinute(String expireDisableInMinute) {
        this.expireDisableInMinute = expireDisableInMinute;
    }

    public String getExpireDisableInSecond() {
        return expireDisableInSecond;
    }

    public void setExpireDisableInSecond(String expireDisableInSecond) {
        this.expireDisableInSecond = expireDisableInSecond;
    }

    @Ignore
    @Override
    public String toString() {
        // Builds a log string of the form PadEntity{padId='p1', userId='null', ...}. String fields
        // are quoted, and a null one prints as 'null' with quotes; booleans and numbers print
        // unquoted. screenByte and bitmap are left out, as are padReplacingStatus, rootStatus, the
        // expire-disable parts, isAd, isAdPlay and adsTip. The ignored flags isRestart,
        // isExpansion and isScreen are included.
        return "PadEntity{" +
                "padId='" + padId + '\'' +
                ", userId='" + userId + '\'' +
                ", idc='" + idc + '\'' +
                ", padCode='" + padCode + '\'' +
                ", padStatus='" + padStatus + '\'' +
                ", padName='" + padName + '\'' +
                ", controlCode='" + controlCode + '\'' +
                ", roomName='" + roomName + '\'' +
                ", bindMobile='" + bindMobile + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", bakVideoUrl='" + bakVideoUrl + '\'' +
                ", expireTime='" + expireTime + '\'' +
                ", expireFlag='" + expireFlag + '\'' +
                ", leftRecoveryDays='" + leftRecoveryDays + '\'' +
                ", leftOnlineTime='" + leftOnlineTime + '\'' +
                ", leftControlTime='" + leftControlTime + '\'' +
                ", padGrade='" + padGrade + '\'' +
                ", adPlayTime='" + adPlayTime + '\'' +
                ", recoveryStatus='" + recoveryStatus + '\'' +
                ", offlineNotifyStatus='" + offlineNotifyStatus + '\'' +
                ", leftTimeInHour='" + leftTimeInHour + '\'' +
                ", leftTimeInMinute='" + leftTimeInMinute + '\'' +
                ", leftTimeInSecond='" + leftTimeInSecond + '\'' +
                ", maintStatus='" + maintStatus + '\'' +
                ", uploadServer='" + uploadServer + '\'' +
                ", padGrantStatus='" + padGrantStatus + '\'' +
                ", padGrantMode='" + padGrantMode + '\'' +
                ", padExpireReminded='" + padExpireReminded + '\'' +
                ", padRecoveryStr='" + padRecoveryStr + '\'' +
                ", padType='" + padType + '\'' +
                ", refundStatus='" + refundStatus + '\'' +
                ", useDay='" + useDay + '\'' +
                ", padModel='" + padModel + '\'' +
                ", videoCode='" + videoCode + '\'' +
                ", videoProtocol='" + videoProtocol + '\'' +
                ", videoDomain='" + videoDomain + '\'' +
                ", videoPort='" + videoPort + '\'' +
                ", videoContext='" + videoContext + '\'' +
                ", bakVideoProtocol='" + bakVideoProtocol + '\'' +
                ", bakVideoDomain='" + bakVideoDomain + '\'' +
                ", bakVideoPort='" + bakVideoPort + '\'' +
                ", bakVideoContext='" + bakVideoContext + '\'' +
                ", faultStatus='" + faultStatus + '\'' +
                ", isTooLate='" + isTooLate + '\'' +
                ", leftTimeInMilliSecond='" + leftTimeInMilliSecond + '\'' +
                ", controlProtocol='" + controlProtocol + '\'' +
                ", vmStatus='" + vmStatus + '\'' +
                ", isRefresh='" + isRefresh + '\'' +
                ", isCheck=" + isCheck +
                ", isSetUnderWifiLoadPreview=" + isSetUnderWifiLoadPreview +
                ", idcCode='" + idcCode + '\'' +
                ", grantId='" + grantId + '\'' +
                ", grantCodeId='" + grantCodeId + '\'' +
                ", isRestart=" + isRestart +
                ", padGrantControl='" + padGrantControl + '\'' +
                ", maintainStatus='" + maintainStatus + '\'' +
                ", maintainDay='" + maintainDay + '\'' +
                ", maintainHour='" + maintainHour + '\'' +
                ", maintainMinute='" + maintainMinute + '\'' +
                ", maintainSecond='" + maintainSecond + '\'' +
                ", padMaintainTaskId='" + padMaintainTaskId + '\'' +
                ", userPadId='" + userPadId + '\'' +
                ", masterControlModel='" + masterControlModel + '\'' +
                ", lastUpdatTimeTamp=" + lastUpdatTimeTamp +
                ", type=" + type +
                ", isExpansion=" + isExpansion +
                ", isNeedMaintainPre=" + isNeedMaintainPre +
                ", isScreen=" + isScreen +
                ", padClassify='" + padClassify + '\'' +
                '}';
    }
}
