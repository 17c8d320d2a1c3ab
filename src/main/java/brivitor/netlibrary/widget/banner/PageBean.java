package brivitor.netlibrary.widget.banner;

import java.util.List;

/**
 * The pages of a banner (their data objects) and the indicator that goes with them.
 */
public class PageBean {
    public List<?> datas;
    public TransIndicator indicator;

    public static class Builder<T> {
        private List<T> datas;
        private TransIndicator indicator;

        public Builder<T> setDataObjects(List<T> datas) {
            this.datas = datas;
            return this;
        }

        public Builder<T> setIndicator(TransIndicator indicator) {
            this.indicator = indicator;
            return this;
        }

        public PageBean builder() {
            PageBean bean = new PageBean();
            bean.datas = datas;
            bean.indicator = indicator;
            return bean;
        }
    }
}
