package com.quavizo.app.core.data.model.kefu;

import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

/** The customer-service centre: contacts, online hours, complaint e-mail, question types and common questions. */
public class KefuInfoDataVo extends BaseVo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private JyKfBean jy_kf;
        private List<String> online_time;
        private List<QuestionistBean> question_list;
        private String ts_email;
        private List<TypeListBean> typeList;

        public JyKfBean getJy_kf() {
            return jy_kf;
        }

        public List<String> getOnline_time() {
            return online_time;
        }

        public List<QuestionistBean> getQuestion_list() {
            return question_list;
        }

        public String getTs_email() {
            return ts_email;
        }

        public List<TypeListBean> getTypeList() {
            return typeList;
        }

        public static class JyKfBean {
            private int is_yinxiao;
            private String qq_num;
            private String vip_img;
            private String wechat_id;
            private String wechat_url;
            private int yinxiao_jump_type;
            private String yinxiao_url;

            public int getIs_yinxiao() {
                return is_yinxiao;
            }

            public String getQq_num() {
                return qq_num;
            }

            public String getVip_img() {
                return vip_img;
            }

            public String getWechat_id() {
                return wechat_id;
            }

            public String getWechat_url() {
                return wechat_url;
            }

            public int getYinxiao_jump_type() {
                return yinxiao_jump_type;
            }

            public String getYinxiao_url() {
                return yinxiao_url;
            }
        }

        public static class QuestionistBean {
            private String title;
            private String answer;

            public String getTitle() {
                return title;
            }

            public String getAnswer() {
                return answer;
            }
        }

        public static class TypeListBean {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
