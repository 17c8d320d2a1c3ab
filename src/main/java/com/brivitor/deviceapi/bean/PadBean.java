package com.brivitor.deviceapi.bean;

import java.io.Serializable;

/**
 * Serializable holder for one cloud device's state. No serialVersionUID is declared, so the JVM
 * derives one from the class shape: adding, removing or retyping a field makes previously
 * serialized instances unreadable.
 */
public class PadBean implements Serializable {
    //设备状态 在线 or 离线
    public static final String OFFLINE = "0";
    public static final String ONLINE = "1";
    //设备是否维护
    public static final String MAINTAIN = "1";
    /**
     * Not set by either constructor; stays false until setCheck. getIsCheck() and isCheck() both
     * read it.
     */
    private boolean isCheck = false;
    /**
     * Not set by either constructor; defaults to false.
     */
    private boolean isSetUnderWifiLoadPreview;//是否网络环境接收设置预览图片策略

    private String padId;
    private String padCode;
    private String padStatus;
    private String padName;
    private String controlCode;
    private String roomName;
    private String bindMobile;
    /**
     * The full URLs and the split protocol/domain/port/context fields below are stored separately;
     * nothing in this class keeps them consistent.
     */
    private String videoUrl;
    private String bakVideoUrl;
    private String expireTime;
    private String expireFlag;
    //自动回收
    private String leftRecoveryDays;
    //剩余上线时间
    private String leftOnlineTime;
    private String leftControlTime;
    private String padGrade;
    private String adPlayTime;
    //是否回收中
    private String recoveryStatus;
    private String offlineNotifyStatus;
    /**
     * Hour, minute, second and millisecond remainders are independent Strings; no field here is
     * computed from another.
     */
    private String leftTimeInHour;
    private String leftTimeInMinute;
    private String leftTimeInSecond;
    /**
     * A separate field from maintainStatus further down. The long constructor sets only this one.
     */
    private String maintStatus;
    private String uploadServer;
    private String padGrantStatus;
    private String padGrantMode;
    private String padExpireReminded;
    private String padRecoveryStr;
    private String padType;
    private String refundStatus;
    private String useDay;
    private String padModel;
    private String videoCode;
    private String videoProtocol;
    private String videoDomain;
    /**
     * The port is a String here but an int in VideoInfoBean, so moving a value between them needs
     * parsing.
     */
    private String videoPort;
    private String videoContext;
    private String bakVideoProtocol;
    private String bakVideoDomain;
    private String bakVideoPort;
    private String bakVideoContext;
    private String faultStatus;
    private String isTooLate;
    private String leftTimeInMilliSecond;
    private String controlProtocol;
    private String vmStatus;
    private String isRefresh;
    /**
     * From here on, only grantId and grantCodeId are filled by the long constructor; the rest stay
     * null or false until their setters run.
     */
    private String idcCode;//IDC编码
    private String grantId;//授权人ID
    private String grantCodeId;//授权码ID
    /**
     * Explicitly false, which is also the default for an unset boolean.
     */
    private boolean isRestart = false;//是否在重启状态中
    private String padGrantControl;
    private String maintainStatus;//维护状态
    private String maintainDay;//维护天
    private String maintainHour;//维护小时
    private String maintainMinute;//维护分钟
    private String maintainSecond;//维护秒
    private String padMaintainTaskId;//维护任务ID
    private String userPadId;//云机ID

    public String getAdPlayTime() {
        return adPlayTime;
    }

    public String getBakVideoContext() {
        return bakVideoContext;
    }

    public String getBakVideoDomain() {
        return bakVideoDomain;
    }

    public String getBakVideoPort() {
        return bakVideoPort;
    }

    public String getBakVideoProtocol() {
        return bakVideoProtocol;
    }

    public String getBakVideoUrl() {
        return bakVideoUrl;
    }

    public String getBindMobile() {
        return bindMobile;
    }

    public String getControlCode() {
        return controlCode;
    }

    public String getControlProtocol() {
        return controlProtocol;
    }

    public String getExpireFlag() {
        return expireFlag;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public String getFaultStatus() {
        return faultStatus;
    }

    public String getGrantCodeId() {
        return grantCodeId;
    }

    public String getGrantId() {
        return grantId;
    }

    public String getIdcCode() {
        return idcCode;
    }

    /**
     * Same field as isCheck(); both accessors must stay in step if the field changes.
     */
    public boolean getIsCheck() {
        return isCheck;
    }

    public String getIsRefresh() {
        return isRefresh;
    }

    public String getIsTooLate() {
        return isTooLate;
    }

    public String getLeftControlTime() {
        return leftControlTime;
    }

    public String getLeftOnlineTime() {
        return leftOnlineTime;
    }

    public String getLeftRecoveryDays() {
        return leftRecoveryDays;
    }

    public String getLeftTimeInHour() {
        return leftTimeInHour;
    }

    public String getLeftTimeInMilliSecond() {
        return leftTimeInMilliSecond;
    }

    public String getLeftTimeInMinute() {
        return leftTimeInMinute;
    }

    public String getLeftTimeInSecond() {
        return leftTimeInSecond;
    }

    public String getMaintStatus() {
        return maintStatus;
    }

    public String getMaintainDay() {
        return maintainDay;
    }

    public String getMaintainHour() {
        return maintainHour;
    }

    public String getMaintainMinute() {
        return maintainMinute;
    }

    public String getMaintainSecond() {
        return maintainSecond;
    }

    public String getMaintainStatus() {
        return maintainStatus;
    }

    public String getOfflineNotifyStatus() {
        return offlineNotifyStatus;
    }

    public String getPadCode() {
        return padCode;
    }

    public String getPadExpireReminded() {
        return padExpireReminded;
    }

    public String getPadGrade() {
        return padGrade;
    }

    public String getPadGrantControl() {
        return padGrantControl;
    }

    public String getPadGrantMode() {
        return padGrantMode;
    }

    public String getPadGrantStatus() {
        return padGrantStatus;
    }

    public String getPadId() {
        return padId;
    }

    /**
     * Returns null unless setPadMaintainInfoVosBean was called; neither constructor sets it.
     */
    public PadMaintainInfoVosBean getPadMaintainInfoVosBean() {
        return padMaintainInfoVosBean;
    }

    public String getPadMaintainTaskId() {
        return padMaintainTaskId;
    }

    public String getPadModel() {
        return padModel;
    }

    public String getPadName() {
        return padName;
    }

    public String getPadRecoveryStr() {
        return padRecoveryStr;
    }

    public String getPadStatus() {
        return padStatus;
    }

    public String getPadType() {
        return padType;
    }

    public String getRecoveryStatus() {
        return recoveryStatus;
    }

    public String getRefundStatus() {
        return refundStatus;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getUploadServer() {
        return uploadServer;
    }

    public String getUseDay() {
        return useDay;
    }

    public String getUserPadId() {
        return userPadId;
    }

    public String getVideoCode() {
        return videoCode;
    }

    public String getVideoContext() {
        return videoContext;
    }

    public String getVideoDomain() {
        return videoDomain;
    }

    public String getVideoPort() {
        return videoPort;
    }

    public String getVideoProtocol() {
        return videoProtocol;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVmStatus() {
        return vmStatus;
    }

    /**
     * Same field as getIsCheck().
     */
    public boolean isCheck() {
        return isCheck;
    }

    public boolean isRestart() {
        return isRestart;
    }

    public boolean isSetUnderWifiLoadPreview() {
        return isSetUnderWifiLoadPreview;
    }

    public void setAdPlayTime(String adPlayTime) {
        this.adPlayTime = adPlayTime;
    }

    public void setBakVideoContext(String bakVideoContext) {
        this.bakVideoContext = bakVideoContext;
    }

    public void setBakVideoDomain(String bakVideoDomain) {
        this.bakVideoDomain = bakVideoDomain;
    }

    public void setBakVideoPort(String bakVideoPort) {
        this.bakVideoPort = bakVideoPort;
    }

    public void setBakVideoProtocol(String bakVideoProtocol) {
        this.bakVideoProtocol = bakVideoProtocol;
    }

    public void setBakVideoUrl(String bakVideoUrl) {
        this.bakVideoUrl = bakVideoUrl;
    }

    public void setBindMobile(String bindMobile) {
        this.bindMobile = bindMobile;
    }

    /**
     * Pairs with both getIsCheck() and isCheck(); the field is assigned directly, with no
     * validation.
     */
    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setControlCode(String controlCode) {
        this.controlCode = controlCode;
    }

    public void setControlProtocol(String controlProtocol) {
        this.controlProtocol = controlProtocol;
    }

    public void setExpireFlag(String expireFlag) {
        this.expireFlag = expireFlag;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setFaultStatus(String faultStatus) {
        this.faultStatus = faultStatus;
    }

    public void setGrantCodeId(String grantCodeId) {
        this.grantCodeId = grantCodeId;
    }

    public void setGrantId(String grantId) {
        this.grantId = grantId;
    }

    public void setIdcCode(String idcCode) {
        this.idcCode = idcCode;
    }

    public void setIsRefresh(String isRefresh) {
        this.isRefresh = isRefresh;
    }

    public void setIsTooLate(String isTooLate) {
        this.isTooLate = isTooLate;
    }

    public void setLeftControlTime(String leftControlTime) {
        this.leftControlTime = leftControlTime;
    }

    public void setLeftOnlineTime(String leftOnlineTime) {
        this.leftOnlineTime = leftOnlineTime;
    }

    public void setLeftRecoveryDays(String leftRecoveryDays) {
        this.leftRecoveryDays = leftRecoveryDays;
    }

    public void setLeftTimeInHour(String leftTimeInHour) {
        this.leftTimeInHour = leftTimeInHour;
    }

    public void setLeftTimeInMilliSecond(String leftTimeInMilliSecond) {
        this.leftTimeInMilliSecond = leftTimeInMilliSecond;
    }

    public void setLeftTimeInMinute(String leftTimeInMinute) {
        this.leftTimeInMinute = leftTimeInMinute;
    }

    public void setLeftTimeInSecond(String leftTimeInSecond) {
        this.leftTimeInSecond = leftTimeInSecond;
    }

    public void setMaintStatus(String maintStatus) {
        this.maintStatus = maintStatus;
    }

    public void setMaintainDay(String maintainDay) {
        this.maintainDay = maintainDay;
    }

    public void setMaintainHour(String maintainHour) {
        this.maintainHour = maintainHour;
    }

    public void setMaintainMinute(String maintainMinute) {
        this.maintainMinute = maintainMinute;
    }

    public void setMaintainSecond(String maintainSecond) {
        this.maintainSecond = maintainSecond;
    }

    public void setMaintainStatus(String maintainStatus) {
        this.maintainStatus = maintainStatus;
    }

    public void setOfflineNotifyStatus(String offlineNotifyStatus) {
        this.offlineNotifyStatus = offlineNotifyStatus;
    }

    public void setPadCode(String padCode) {
        this.padCode = padCode;
    }

    public void setPadExpireReminded(String padExpireReminded) {
        this.padExpireReminded = padExpireReminded;
    }

    public void setPadGrade(String padGrade) {
        this.padGrade = padGrade;
    }

    public void setPadGrantControl(String padGrantControl) {
        this.padGrantControl = padGrantControl;
    }

    public void setPadGrantMode(String padGrantMode) {
        this.padGrantMode = padGrantMode;
    }

    public void setPadGrantStatus(String padGrantStatus) {
        this.padGrantStatus = padGrantStatus;
    }

    public void setPadId(String padId) {
        this.padId = padId;
    }

    /**
     * Stores the given reference as is; passing null clears it.
     */
    public void setPadMaintainInfoVosBean(PadMaintainInfoVosBean padMaintainInfoVosBean) {
        this.padMaintainInfoVosBean = padMaintainInfoVosBean;
    }

    public void setPadMaintainTaskId(String padMaintainTaskId) {
        this.padMaintainTaskId = padMaintainTaskId;
    }

    public void setPadModel(String padModel) {
        this.padModel = padModel;
    }

    public void setPadName(String padName) {
        this.padName = padName;
    }

    public void setPadRecoveryStr(String padRecoveryStr) {
        this.padRecoveryStr = padRecoveryStr;
    }

    public void setPadStatus(String padStatus) {
        this.padStatus = padStatus;
    }

    public void setPadType(String padType) {
        this.padType = padType;
    }

    public void setRecoveryStatus(String recoveryStatus) {
        this.recoveryStatus = recoveryStatus;
    }

    public void setRefundStatus(String refundStatus) {
        this.refundStatus = refundStatus;
    }

    public void setRestart(boolean restart) {
        isRestart = restart;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    /**
     * The doubled "Set" comes from the field name isSetUnderWifiLoadPreview. Renaming either one
     * changes the property name seen by any code that binds by accessor names.
     */
    public void setSetUnderWifiLoadPreview(boolean setUnderWifiLoadPreview) {
        isSetUnderWifiLoadPreview = setUnderWifiLoadPreview;
    }

    public void setUploadServer(String uploadServer) {
        this.uploadServer = uploadServer;
    }

    public void setUseDay(String useDay) {
        this.useDay = useDay;
    }

    public void setUserPadId(String userPadId) {
        this.userPadId = userPadId;
    }

    public void setVideoCode(String videoCode) {
        this.videoCode = videoCode;
    }

    public void setVideoContext(String videoContext) {
        this.videoContext = videoContext;
    }

    public void setVideoDomain(String videoDomain) {
        this.videoDomain = videoDomain;
    }

    public void setVideoPort(String videoPort) {
        this.videoPort = videoPort;
    }

    public void setVideoProtocol(String videoProtocol) {
        this.videoProtocol = videoProtocol;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setVmStatus(String vmStatus) {
        this.vmStatus = vmStatus;
    }

    /**
     * Strings print quoted and booleans unquoted. A null String prints as 'null', which looks the
     * same as the literal text "null". bindMobile is included verbatim. The nested bean prints via
     * its own toString, or as null.
     */
    @Override
    public String toString() {
        return "PadBean{" +
                "padId='" + padId + '\'' +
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
                ", padMaintainInfoVosBean=" + padMaintainInfoVosBean +
                '}';
    }

    /**
     * Every parameter is a String, so swapping two arguments still compiles and silently puts
     * values in the wrong fields; keep call sites in this exact order. It does not set isRefresh,
     * idcCode, padGrantControl, the maintain* fields, padMaintainTaskId, userPadId or
     * padMaintainInfoVosBean.
     */
    public PadBean(String padId, String padCode, String padStatus, String padName, String controlCode, String roomName, String bindMobile, String videoUrl, String bakVideoUrl, String expireTime, String expireFlag, String leftRecoveryDays, String leftOnlineTime, String leftControlTime, String padGrade, String adPlayTime, String recoveryStatus, String offlineNotifyStatus, String leftTimeInHour, String leftTimeInMinute, String leftTimeInSecond, String maintStatus, String uploadServer, String padGrantStatus, String padGrantMode, String padExpireReminded, String padRecoveryStr, String padType, String refundStatus, String useDay, String padModel, String videoCode, String videoProtocol, String videoDomain, String videoPort, String videoContext, String bakVideoProtocol, String bakVideoDomain, String bakVideoPort, String bakVideoContext, String faultStatus, String isTooLate, String leftTimeInMilliSecond, String controlProtocol, String vmStatus, String grantId, String grantCodeId) {
        this.padId = padId;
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
        this.grantId = grantId;
        this.grantCodeId = grantCodeId;
    }

    /**
     * Leaves every String null and every boolean false; fields are then filled only through
     * setters.
     */
    public PadBean() {
    }

    /**
     * No initializer, so declaring it after the constructors makes no difference; it starts null.
     * Its type must stay Serializable because PadBean is serialized with it.
     */
    private PadMaintainInfoVosBean padMaintainInfoVosBean;

}
