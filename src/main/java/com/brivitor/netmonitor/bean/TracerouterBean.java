/*
 * Holds one traceroute row: its kind in type, the ping statistics and raw ping output for the
 * traced address, one line of traceroute output, and a progress status for title rows. Everything
 * but type and status is kept as strings exactly as parsed, and the class only stores and returns
 * values without checking them.
 */
package com.brivitor.netmonitor.bean;

/**
 * type is either REAL_TRACEROUTE_TYPE or TITLE_TYPE. REAL_TRACEROUTE_TYPE marks a row carrying one
 * traceroute output line in content; TITLE_TYPE marks a header row whose text is chosen from
 * status. Both TracerouterAdapter and NetWorkCheckManager branch on these values.
 */
public class TracerouterBean {
    //ping 单个数据信息
    private String address;
    private String sequence;
    private String size;
    private String bytes;
    private String ttl;
    //真实ping的数据
    public final static int REAL_TRACEROUTE_TYPE = 17;
    //标题类型
    public final static int TITLE_TYPE = 18;

    /**
     * Although it is declared beside the type values, TracerouterAdapter compares this against
     * status, as the failed state of a title row.
     */
    public final static int FAIL_STATUS = 19;

    //标识traceroute是否完成
    public final static int TRACEROUTE_FINIST = 1;
    /**
     * The default int value 0 equals this constant, so a title row whose status is never set reads
     * as in progress.
     */
    public final static int TRACEROUTE_NOT_FINIST = 0;
    //类型的类型
    private int type;

    //ping 统计信息
    //丢包率
    private String los;
    //最小响应时间
    private String min;
    //平均响应时间
    private String avg;
    //最大响应时间
    private String max;
    //ping的内容
    private String ping;
    //traceroute内容
    private String traceroute;
    //traceroute解析ping结果的内容
    private String content;
    //标识traceroute的状态
    private int status;

    public void setAddress(String address){
        this.address = address;
    }

    public void setSequence(String sequence){
        this.sequence = sequence;
    }

    public void setSize(String size){
        this.size = size;
    }

    public void setBytes(String bytes){
        this.bytes = bytes;
    }

    public void setTtl(String ttl){
        this.ttl = ttl;
    }

    public String getAddress(){
        return this.address;
    }

    public String getSequence(){
        return this.sequence;
    }

    public String getSize(){
        return this.size;
    }

    public String getBytes(){
        return this.bytes;
    }

    public String getTtl(){
        return this.ttl;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * los, min, avg and max hold elements 0 to 3 of NetWork.parsePingResult applied to the ping
     * output stored in ping, as the manager fills them.
     */
    public String getLos() {
        return los;
    }

    public String getMin() {
        return min;
    }

    public String getAvg() {
        return avg;
    }

    public String getMax() {
        return max;
    }

    public String getPing() {
        return ping;
    }

    public String getTraceroute() {
        return traceroute;
    }

    public void setLos(String los) {
        this.los = los;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public void setAvg(String avg) {
        this.avg = avg;
    }

    public void setMax(String max) {
        this.max = max;
    }

    public void setPing(String ping) {
        this.ping = ping;
    }

    /**
     * traceroute holds the whole traceroute text when the bean is built by parasTraceroute;
     * onTracerouteLow sets it to an empty string instead.
     */
    public void setTraceroute(String traceroute) {
        this.traceroute = traceroute;
    }

    /**
     * content is the single output line that TracerouterAdapter shows for hop rows.
     */
    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Lists every field, including the type and status codes, for log output.
     */
    @Override
    public String toString() {
        return "TracerouterBean{" +
                "address='" + address + '\'' +
                ", sequence='" + sequence + '\'' +
                ", size='" + size + '\'' +
                ", bytes='" + bytes + '\'' +
                ", ttl='" + ttl + '\'' +
                ", type=" + type +
                ", los='" + los + '\'' +
                ", min='" + min + '\'' +
                ", avg='" + avg + '\'' +
                ", max='" + max + '\'' +
                ", ping='" + ping + '\'' +
                ", traceroute='" + traceroute + '\'' +
                ", content='" + content + '\'' +
                ", status=" + status +
                '}';
    }
}
