/*
 * Holds one parsed response as a tree of plain mutable beans: a status code and message, a
 * DetailBean of address and contact strings, and a list of named groups. Each group wraps a single
 * ListBean that carries a boolean flag and two lists of record beans. No method computes anything:
 * every getter returns the stored reference and every setter stores the given one, so whatever
 * fills the tree and whatever reads it share the same objects. Fields that are never set keep Java
 * defaults (null for objects, 0 for ints, false for the flag), and a typical read path is
 * getList().get(i).getList().getDaishou().get(j).
 */
package com.dravedex.app.bdqqjm.entity;

import java.util.List;

/**
 * Top-level bean with only the implicit public no-argument constructor, so a new instance starts
 * with every field at its default and must be filled through the setters before any getter returns
 * data.
 */
public class getGroupTicketEntity {

    /**
     * A single nested object, not a list; it stays null until setDetail is called, so readers must
     * check it before calling any DetailBean getter or they get a NullPointerException.
     */
    private DetailBean detail;
    /**
     * A primitive int, so an instance whose status was never set reads 0, and a caller cannot tell
     * that case apart from an explicit 0 stored through setStatusCode.
     */
    private int statusCode;
    /**
     * Free text with no length or content check; it may be null, empty or any string the setter
     * received.
     */
    private String message;
    /**
     * The ordered groups of this response; the list object given to setList is kept as is, not
     * copied, so adding to or clearing that object later changes what getList returns here.
     */
    private List<ListBeanX> list;

    public DetailBean getDetail() {
        return detail;
    }

    /**
     * Replaces the whole DetailBean reference, so a reader who fetched the old one keeps seeing
     * the old values while new readers get the new object.
     */
    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    /**
     * Returns the stored number unchanged; no comparison against any success value happens in this
     * class, so callers decide what a given code means.
     */
    public int getStatusCode() {
        return statusCode;
    }

    /**
     * Accepts any int, negative or zero included, with no range check.
     */
    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * May return null when no message was set; concatenating it into text then yields the four
     * characters null rather than throwing.
     */
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the live list, or null if it was never set; iterating it with a for-each loop on a
     * fresh instance throws NullPointerException, while an empty list simply runs zero times.
     */
    public List<ListBeanX> getList() {
        return list;
    }

    /**
     * Null and empty lists are stored alike without complaint, and calling it again swaps the
     * reference without touching the previous list's contents.
     */
    public void setList(List<ListBeanX> list) {
        this.list = list;
    }

    /**
     * Four independent strings with no rule linking them; the class is static nested, so it can be
     * created with new getGroupTicketEntity.DetailBean() without any outer instance.
     */
    public static class DetailBean {

        /**
         * Declared in a different order from the accessors below; in Java field order has no
         * effect on the getters or setters, which each touch only their own field.
         */
        private String address;
        private String city_address;
        private String mobile;
        private String stage_name;

        /**
         * Accessor names keep the underscore, so under the JavaBeans convention these classes
         * follow the property is named stage_name, and likewise city_address.
         */
        public String getStage_name() {
            return stage_name;
        }

        public void setStage_name(String stage_name) {
            this.stage_name = stage_name;
        }

        /**
         * Held as a String, not a number, so leading zeros or a plus sign survive exactly as
         * stored; no format check happens here.
         */
        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        /**
         * Separate from address below; setting one never fills or clears the other, so both may be
         * null, both set, or either alone.
         */
        public String getCity_address() {
            return city_address;
        }

        public void setCity_address(String city_address) {
            this.city_address = city_address;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }

    /**
     * One named group; unlike the outer list field, its list field is a single ListBean object,
     * not a java.util.List, so getList here returns one object and cannot be looped over.
     */
    public static class ListBeanX {

        /**
         * No uniqueness is enforced; two groups in the outer list may carry the same name, and
         * nothing in this file merges them or looks them up by it.
         */
        private String name;
        private ListBean list;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Returns null until setList is called, so a chain such as getList().getDaishou() throws
         * NullPointerException on a group built without a ListBean.
         */
        public ListBean getList() {
            return list;
        }

        /**
         * Stores the caller's ListBean itself, so two groups given the same instance share one
         * flag and one pair of lists, and a change through either group shows in both.
         */
        public void setList(ListBean list) {
            this.list = list;
        }

        /**
         * Holds a boolean flag and two record lists; the lists are separate objects and nothing
         * keeps them in step, so one record instance can sit in both lists or in neither.
         */
        public static class ListBean {

            /**
             * A primitive boolean that is false until setShow(true); under the JavaBeans
             * convention the pair isShow and setShow names a property called show, not isShow,
             * which matters wherever names are derived from the accessors.
             */
            private boolean isShow;
            /**
             * Both this list and yiqu hold DaishouBean elements, so one loop or adapter written
             * for DaishouBean serves either list.
             */
            private List<DaishouBean> daishou;
            /**
             * Kept independently of daishou; replacing one list through its setter leaves the
             * other untouched, even when both were null or empty before.
             */
            private List<DaishouBean> yiqu;

            public boolean isShow() {
                return isShow;
            }

            /**
             * The parameter is named show while the field keeps the is prefix, which is why the
             * assignment needs no this qualifier.
             */
            public void setShow(boolean show) {
                isShow = show;
            }

            /**
             * Returns the stored list itself; sorting or filtering it in place reorders the data
             * that every other holder of this ListBean sees.
             */
            public List<DaishouBean> getDaishou() {
                return daishou;
            }

            public void setDaishou(List<DaishouBean> daishou) {
                this.daishou = daishou;
            }

            /**
             * Returns null when nothing was set, which differs from an empty list; code that
             * counts records has to treat null as zero to avoid a NullPointerException.
             */
            public List<DaishouBean> getYiqu() {
                return yiqu;
            }

            public void setYiqu(List<DaishouBean> yiqu) {
                this.yiqu = yiqu;
            }


            /**
             * Has the same 66 fields, with the same names and types, as DaishouBean below, but the
             * two classes share no supertype, so converting one to the other means copying each
             * field through its setter.
             */
            public static class YiquBean {

                /**
                 * Identifiers are stored as strings, so they must be compared with equals rather
                 * than ==, and "007" and "7" count as different values.
                 */
                private String id;
                private String uid;
                private String zid;
                private String zzid;
                private String ename;
                private String send_id;
                private String send_temp;
                private String sms_temp;
                private String sms_send;
                private String send_no;
                private String ticket_no;
                private String send_type;
                /**
                 * Times are kept as raw strings; sorting by them compares characters, which
                 * matches numeric order only when every value has the same fixed-width layout,
                 * since for example "10" sorts before "9".
                 */
                private String create_time;
                private String update_time;
                private String receive_state;
                private String send_state;
                /**
                 * Fields named with an is_ prefix are strings, not booleans, so their meaning
                 * rests on whatever text was stored; this class never interprets them.
                 */
                private String is_repeat;
                private String yid;
                private String ytable;
                private String code;
                private String wx_first;
                private String msgid;
                private String reason_state;
                private String reason_notpull;
                private String reason_cantpull;
                /**
                 * The four reason_ fields are separate slots; none falls back to another when it
                 * is null or empty.
                 */
                private String reason_pull;
                private String is_third;
                private String stype;
                private String third_tell;
                private String third_time;
                private String third_address;
                private String is_push_bdq;
                /**
                 * mobile, kehumobile and mobile_four are three independent strings; setting one
                 * never updates the others, so they can disagree.
                 */
                private String mobile;
                private String content;
                /**
                 * type and app are the only int fields in the record; when never set they read 0,
                 * and as primitives they can never hold null, unlike every String field here.
                 */
                private int type;
                private int app;
                private String kehumobile;
                private String rzid;
                private String eid;
                private String mtype;
                private String mobile_four;
                /**
                 * Held apart from ticket_no; nothing derives one from the other, so changing
                 * ticket_no leaves ticket_four as it was.
                 */
                private String ticket_four;
                private String no_type;
                private String strack;
                private String strano;
                private String is_send;
                private String remark;
                /**
                 * reason, push_reason, pull_reason, in_reason and out_reason are distinct strings
                 * with no shared default; reading one tells nothing about the rest.
                 */
                private String reason;
                private String create_d;
                private String send_time;
                private String send_table;
                private String is_push;
                /**
                 * Push, pull, in and out each come as a status string plus a reason string; the
                 * pairs are unlinked, so a status can be set while its reason stays null.
                 */
                private String push_status;
                private String push_reason;
                private String is_pull;
                private String pull_status;
                private String pull_reason;
                private String is_cainiao;
                private String is_pdd;
                private String in_status;
                private String in_reason;
                private String out_status;
                private String out_reason;
                /**
                 * The value is only carried; no code here skips records based on it, so the lists
                 * above return such records exactly as stored.
                 */
                private String is_delete;
                private String status;
                /**
                 * Shares its name with DetailBean.address but is a separate field on each record;
                 * the two are never compared or copied into each other.
                 */
                private String address;

                /**
                 * Every accessor in this class is a direct field read or write with no trimming or
                 * validation, so an empty string stays empty and null stays null.
                 */
                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getUid() {
                    return uid;
                }

                public void setUid(String uid) {
                    this.uid = uid;
                }

                public String getZid() {
                    return zid;
                }

                public void setZid(String zid) {
                    this.zid = zid;
                }

                public String getZzid() {
                    return zzid;
                }

                public void setZzid(String zzid) {
                    this.zzid = zzid;
                }

                public String getEname() {
                    return ename;
                }

                public void setEname(String ename) {
                    this.ename = ename;
                }

                public String getSend_id() {
                    return send_id;
                }

                public void setSend_id(String send_id) {
                    this.send_id = send_id;
                }

                public String getSend_temp() {
                    return send_temp;
                }

                public void setSend_temp(String send_temp) {
                    this.send_temp = send_temp;
                }

                public String getSms_temp() {
                    return sms_temp;
                }

                public void setSms_temp(String sms_temp) {
                    this.sms_temp = sms_temp;
                }

                public String getSms_send() {
                    return sms_send;
                }

                public void setSms_send(String sms_send) {
                    this.sms_send = sms_send;
                }

                public String getSend_no() {
                    return send_no;
                }

                public void setSend_no(String send_no) {
                    this.send_no = send_no;
                }

                public String getTicket_no() {
                    return ticket_no;
                }

                public void setTicket_no(String ticket_no) {
                    this.ticket_no = ticket_no;
                }

                public String getSend_type() {
                    return send_type;
                }

                public void setSend_type(String send_type) {
                    this.send_type = send_type;
                }

                /**
                 * Returns the text as stored; any conversion to a date type and any error on a
                 * malformed value must happen in the caller.
                 */
                public String getCreate_time() {
                    return create_time;
                }

                public void setCreate_time(String create_time) {
                    this.create_time = create_time;
                }

                public String getUpdate_time() {
                    return update_time;
                }

                public void setUpdate_time(String update_time) {
                    this.update_time = update_time;
                }

                public String getReceive_state() {
                    return receive_state;
                }

                public void setReceive_state(String receive_state) {
                    this.receive_state = receive_state;
                }

                public String getSend_state() {
                    return send_state;
                }

                public void setSend_state(String send_state) {
                    this.send_state = send_state;
                }

                public String getIs_repeat() {
                    return is_repeat;
                }

                public void setIs_repeat(String is_repeat) {
                    this.is_repeat = is_repeat;
                }

                public String getYid() {
                    return yid;
                }

                public void setYid(String yid) {
                    this.yid = yid;
                }

                public String getYtable() {
                    return ytable;
                }

                public void setYtable(String ytable) {
                    this.ytable = ytable;
                }

                public String getCode() {
                    return code;
                }

                public void setCode(String code) {
                    this.code = code;
                }

                public String getWx_first() {
                    return wx_first;
                }

                public void setWx_first(String wx_first) {
                    this.wx_first = wx_first;
                }

                public String getMsgid() {
                    return msgid;
                }

                public void setMsgid(String msgid) {
                    this.msgid = msgid;
                }

                public String getReason_state() {
                    return reason_state;
                }

                public void setReason_state(String reason_state) {
                    this.reason_state = reason_state;
                }

                public String getReason_notpull() {
                    return reason_notpull;
                }

                public void setReason_notpull(String reason_notpull) {
                    this.reason_notpull = reason_notpull;
                }

                public String getReason_cantpull() {
                    return reason_cantpull;
                }

                public void setReason_cantpull(String reason_cantpull) {
                    this.reason_cantpull = reason_cantpull;
                }

                public String getReason_pull() {
                    return reason_pull;
                }

                public void setReason_pull(String reason_pull) {
                    this.reason_pull = reason_pull;
                }

                public String getIs_third() {
                    return is_third;
                }

                public void setIs_third(String is_third) {
                    this.is_third = is_third;
                }

                public String getStype() {
                    return stype;
                }

                public void setStype(String stype) {
                    this.stype = stype;
                }

                public String getThird_tell() {
                    return third_tell;
                }

                public void setThird_tell(String third_tell) {
                    this.third_tell = third_tell;
                }

                public String getThird_time() {
                    return third_time;
                }

                public void setThird_time(String third_time) {
                    this.third_time = third_time;
                }

                public String getThird_address() {
                    return third_address;
                }

                public void setThird_address(String third_address) {
                    this.third_address = third_address;
                }

                public String getIs_push_bdq() {
                    return is_push_bdq;
                }

                public void setIs_push_bdq(String is_push_bdq) {
                    this.is_push_bdq = is_push_bdq;
                }

                public String getMobile() {
                    return mobile;
                }

                public void setMobile(String mobile) {
                    this.mobile = mobile;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                /**
                 * Returns an int, so a caller can switch on it directly without the parsing that
                 * the string fields would need.
                 */
                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public int getApp() {
                    return app;
                }

                public void setApp(int app) {
                    this.app = app;
                }

                public String getKehumobile() {
                    return kehumobile;
                }

                public void setKehumobile(String kehumobile) {
                    this.kehumobile = kehumobile;
                }

                public String getRzid() {
                    return rzid;
                }

                public void setRzid(String rzid) {
                    this.rzid = rzid;
                }

                public String getEid() {
                    return eid;
                }

                public void setEid(String eid) {
                    this.eid = eid;
                }

                public String getMtype() {
                    return mtype;
                }

                public void setMtype(String mtype) {
                    this.mtype = mtype;
                }

                public String getMobile_four() {
                    return mobile_four;
                }

                public void setMobile_four(String mobile_four) {
                    this.mobile_four = mobile_four;
                }

                public String getTicket_four() {
                    return ticket_four;
                }

                public void setTicket_four(String ticket_four) {
                    this.ticket_four = ticket_four;
                }

                public String getNo_type() {
                    return no_type;
                }

                public void setNo_type(String no_type) {
                    this.no_type = no_type;
                }

                public String getStrack() {
                    return strack;
                }

                public void setStrack(String strack) {
                    this.strack = strack;
                }

                public String getStrano() {
                    return strano;
                }

                public void setStrano(String strano) {
                    this.strano = strano;
                }

                public String getIs_send() {
                    return is_send;
                }

                public void setIs_send(String is_send) {
                    this.is_send = is_send;
                }

                /**
                 * Free text that may be null; no default such as an empty string is substituted
                 * here.
                 */
                public String getRemark() {
                    return remark;
                }

                public void setRemark(String remark) {
                    this.remark = remark;
                }

                public String getReason() {
                    return reason;
                }

                public void setReason(String reason) {
                    this.reason = reason;
                }

                public String getCreate_d() {
                    return create_d;
                }

                public void setCreate_d(String create_d) {
                    this.create_d = create_d;
                }

                public String getSend_time() {
                    return send_time;
                }

                public void setSend_time(String send_time) {
                    this.send_time = send_time;
                }

                public String getSend_table() {
                    return send_table;
                }

                public void setSend_table(String send_table) {
                    this.send_table = send_table;
                }

                public String getIs_push() {
                    return is_push;
                }

                public void setIs_push(String is_push) {
                    this.is_push = is_push;
                }

                public String getPush_status() {
                    return push_status;
                }

                public void setPush_status(String push_status) {
                    this.push_status = push_status;
                }

                public String getPush_reason() {
                    return push_reason;
                }

                public void setPush_reason(String push_reason) {
                    this.push_reason = push_reason;
                }

                public String getIs_pull() {
                    return is_pull;
                }

                public void setIs_pull(String is_pull) {
                    this.is_pull = is_pull;
                }

                public String getPull_status() {
                    return pull_status;
                }

                public void setPull_status(String pull_status) {
                    this.pull_status = pull_status;
                }

                public String getPull_reason() {
                    return pull_reason;
                }

                public void setPull_reason(String pull_reason) {
                    this.pull_reason = pull_reason;
                }

                public String getIs_cainiao() {
                    return is_cainiao;
                }

                public void setIs_cainiao(String is_cainiao) {
                    this.is_cainiao = is_cainiao;
                }

                public String getIs_pdd() {
                    return is_pdd;
                }

                public void setIs_pdd(String is_pdd) {
                    this.is_pdd = is_pdd;
                }

                public String getIn_status() {
                    return in_status;
                }

                public void setIn_status(String in_status) {
                    this.in_status = in_status;
                }

                public String getIn_reason() {
                    return in_reason;
                }

                public void setIn_reason(String in_reason) {
                    this.in_reason = in_reason;
                }

                public String getOut_status() {
                    return out_status;
                }

                public void setOut_status(String out_status) {
                    this.out_status = out_status;
                }

                public String getOut_reason() {
                    return out_reason;
                }

                public void setOut_reason(String out_reason) {
                    this.out_reason = out_reason;
                }

                public String getIs_delete() {
                    return is_delete;
                }

                public void setIs_delete(String is_delete) {
                    this.is_delete = is_delete;
                }

                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                /**
                 * Last getter of this record; like every getter in this class it has no side
                 * effects, so calling it repeatedly returns the same reference until setAddress
                 * runs.
                 */
                public String getAddress() {
                    return address;
                }

                public void setAddress(String address) {
                    this.address = address;
                }
            }

            /**
             * Element type of both the daishou and yiqu lists; it has no equals or hashCode of its
             * own, so two records with identical field values are unequal and a HashSet keeps
             * both.
             */
            public static class DaishouBean {

                /**
                 * No field is final and no constructor takes values, so a record can be observed
                 * half-filled between setter calls while it is being populated.
                 */
                private String id;
                private String uid;
                private String zid;
                private String zzid;
                private String ename;
                private String send_id;
                private String send_temp;
                private String sms_temp;
                private String sms_send;
                private String send_no;
                /**
                 * Plain string with no index kept anywhere in this file; finding a record by this
                 * value means a linear scan over daishou or yiqu.
                 */
                private String ticket_no;
                private String send_type;
                /**
                 * Left unparsed; a malformed value is stored without error, and any date handling
                 * happens outside this class.
                 */
                private String create_time;
                private String update_time;
                private String receive_state;
                private String send_state;
                /**
                 * Stored as text, so a check such as equals("1") is case- and
                 * whitespace-sensitive, and " 1" with a leading space would not match.
                 */
                private String is_repeat;
                private String yid;
                private String ytable;
                private String code;
                private String wx_first;
                private String msgid;
                private String reason_state;
                private String reason_notpull;
                private String reason_cantpull;
                private String reason_pull;
                private String is_third;
                private String stype;
                private String third_tell;
                private String third_time;
                private String third_address;
                private String is_push_bdq;
                private String mobile;
                private String content;
                /**
                 * Because type and app are primitive, copying a record field by field never has to
                 * guard these two against null, while every String field may be null.
                 */
                private int type;
                private int app;
                private String kehumobile;
                private String rzid;
                private String eid;
                private String mtype;
                private String mobile_four;
                private String ticket_four;
                private String no_type;
                private String strack;
                private String strano;
                /**
                 * Another string-valued flag; a Boolean-style parse of "1" or "0" would yield
                 * false in both cases, so callers must compare the raw text.
                 */
                private String is_send;
                private String remark;
                private String reason;
                private String create_d;
                private String send_time;
                private String send_table;
                private String is_push;
                private String push_status;
                private String push_reason;
                private String is_pull;
                private String pull_status;
                private String pull_reason;
                private String is_cainiao;
                private String is_pdd;
                private String in_status;
                private String in_reason;
                private String out_status;
                private String out_reason;
                /**
                 * Only carried as data; removing a record from a list is the caller's job, since
                 * nothing here reacts to this value.
                 */
                private String is_delete;
                private String status;
                /**
                 * Independent of the outer DetailBean address and of every other record's address,
                 * even when two records hold equal text.
                 */
                private String address;

                /**
                 * Strings are immutable in Java, so returning the stored reference cannot let a
                 * caller alter the record; only the setters change it.
                 */
                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getUid() {
                    return uid;
                }

                public void setUid(String uid) {
                    this.uid = uid;
                }

                public String getZid() {
                    return zid;
                }

                public void setZid(String zid) {
                    this.zid = zid;
                }

                public String getZzid() {
                    return zzid;
                }

                public void setZzid(String zzid) {
                    this.zzid = zzid;
                }

                public String getEname() {
                    return ename;
                }

                public void setEname(String ename) {
                    this.ename = ename;
                }

                public String getSend_id() {
                    return send_id;
                }

                public void setSend_id(String send_id) {
                    this.send_id = send_id;
                }

                public String getSend_temp() {
                    return send_temp;
                }

                public void setSend_temp(String send_temp) {
                    this.send_temp = send_temp;
                }

                public String getSms_temp() {
                    return sms_temp;
                }

                public void setSms_temp(String sms_temp) {
                    this.sms_temp = sms_temp;
                }

                public String getSms_send() {
                    return sms_send;
                }

                public void setSms_send(String sms_send) {
                    this.sms_send = sms_send;
                }

                public String getSend_no() {
                    return send_no;
                }

                public void setSend_no(String send_no) {
                    this.send_no = send_no;
                }

                public String getTicket_no() {
                    return ticket_no;
                }

                public void setTicket_no(String ticket_no) {
                    this.ticket_no = ticket_no;
                }

                public String getSend_type() {
                    return send_type;
                }

                public void setSend_type(String send_type) {
                    this.send_type = send_type;
                }

                public String getCreate_time() {
                    return create_time;
                }

                public void setCreate_time(String create_time) {
                    this.create_time = create_time;
                }

                public String getUpdate_time() {
                    return update_time;
                }

                public void setUpdate_time(String update_time) {
                    this.update_time = update_time;
                }

                public String getReceive_state() {
                    return receive_state;
                }

                public void setReceive_state(String receive_state) {
                    this.receive_state = receive_state;
                }

                public String getSend_state() {
                    return send_state;
                }

                public void setSend_state(String send_state) {
                    this.send_state = send_state;
                }

                public String getIs_repeat() {
                    return is_repeat;
                }

                public void setIs_repeat(String is_repeat) {
                    this.is_repeat = is_repeat;
                }

                public String getYid() {
                    return yid;
                }

                public void setYid(String yid) {
                    this.yid = yid;
                }

                public String getYtable() {
                    return ytable;
                }

                public void setYtable(String ytable) {
                    this.ytable = ytable;
                }

                public String getCode() {
                    return code;
                }

                public void setCode(String code) {
                    this.code = code;
                }

                public String getWx_first() {
                    return wx_first;
                }

                public void setWx_first(String wx_first) {
                    this.wx_first = wx_first;
                }

                public String getMsgid() {
                    return msgid;
                }

                public void setMsgid(String msgid) {
                    this.msgid = msgid;
                }

                public String getReason_state() {
                    return reason_state;
                }

                public void setReason_state(String reason_state) {
                    this.reason_state = reason_state;
                }

                public String getReason_notpull() {
                    return reason_notpull;
                }

                public void setReason_notpull(String reason_notpull) {
                    this.reason_notpull = reason_notpull;
                }

                public String getReason_cantpull() {
                    return reason_cantpull;
                }

                public void setReason_cantpull(String reason_cantpull) {
                    this.reason_cantpull = reason_cantpull;
                }

                public String getReason_pull() {
                    return reason_pull;
                }

                public void setReason_pull(String reason_pull) {
                    this.reason_pull = reason_pull;
                }

                public String getIs_third() {
                    return is_third;
                }

                public void setIs_third(String is_third) {
                    this.is_third = is_third;
                }

                public String getStype() {
                    return stype;
                }

                public void setStype(String stype) {
                    this.stype = stype;
                }

                public String getThird_tell() {
                    return third_tell;
                }

                public void setThird_tell(String third_tell) {
                    this.third_tell = third_tell;
                }

                public String getThird_time() {
                    return third_time;
                }

                public void setThird_time(String third_time) {
                    this.third_time = third_time;
                }

                public String getThird_address() {
                    return third_address;
                }

                public void setThird_address(String third_address) {
                    this.third_address = third_address;
                }

                public String getIs_push_bdq() {
                    return is_push_bdq;
                }

                public void setIs_push_bdq(String is_push_bdq) {
                    this.is_push_bdq = is_push_bdq;
                }

                public String getMobile() {
                    return mobile;
                }

                public void setMobile(String mobile) {
                    this.mobile = mobile;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                /**
                 * Returns 0 both for a record whose type was never set and for one set to 0
                 * explicitly; nothing here distinguishes the two.
                 */
                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public int getApp() {
                    return app;
                }

                public void setApp(int app) {
                    this.app = app;
                }

                public String getKehumobile() {
                    return kehumobile;
                }

                public void setKehumobile(String kehumobile) {
                    this.kehumobile = kehumobile;
                }

                public String getRzid() {
                    return rzid;
                }

                public void setRzid(String rzid) {
                    this.rzid = rzid;
                }

                public String getEid() {
                    return eid;
                }

                public void setEid(String eid) {
                    this.eid = eid;
                }

                public String getMtype() {
                    return mtype;
                }

                public void setMtype(String mtype) {
                    this.mtype = mtype;
                }

                public String getMobile_four() {
                    return mobile_four;
                }

                public void setMobile_four(String mobile_four) {
                    this.mobile_four = mobile_four;
                }

                public String getTicket_four() {
                    return ticket_four;
                }

                public void setTicket_four(String ticket_four) {
                    this.ticket_four = ticket_four;
                }

                public String getNo_type() {
                    return no_type;
                }

                public void setNo_type(String no_type) {
                    this.no_type = no_type;
                }

                public String getStrack() {
                    return strack;
                }

                public void setStrack(String strack) {
                    this.strack = strack;
                }

                public String getStrano() {
                    return strano;
                }

                public void setStrano(String strano) {
                    this.strano = strano;
                }

                public String getIs_send() {
                    return is_send;
                }

                public void setIs_send(String is_send) {
                    this.is_send = is_send;
                }

                public String getRemark() {
                    return remark;
                }

                public void setRemark(String remark) {
                    this.remark = remark;
                }

                /**
                 * A single free-text slot; it does not combine the other reason fields, which must
                 * be read one by one.
                 */
                public String getReason() {
                    return reason;
                }

                public void setReason(String reason) {
                    this.reason = reason;
                }

                public String getCreate_d() {
                    return create_d;
                }

                public void setCreate_d(String create_d) {
                    this.create_d = create_d;
                }

                public String getSend_time() {
                    return send_time;
                }

                public void setSend_time(String send_time) {
                    this.send_time = send_time;
                }

                public String getSend_table() {
                    return send_table;
                }

                public void setSend_table(String send_table) {
                    this.send_table = send_table;
                }

                public String getIs_push() {
                    return is_push;
                }

                public void setIs_push(String is_push) {
                    this.is_push = is_push;
                }

                public String getPush_status() {
                    return push_status;
                }

                public void setPush_status(String push_status) {
                    this.push_status = push_status;
                }

                public String getPush_reason() {
                    return push_reason;
                }

                public void setPush_reason(String push_reason) {
                    this.push_reason = push_reason;
                }

                public String getIs_pull() {
                    return is_pull;
                }

                public void setIs_pull(String is_pull) {
                    this.is_pull = is_pull;
                }

                public String getPull_status() {
                    return pull_status;
                }

                public void setPull_status(String pull_status) {
                    this.pull_status = pull_status;
                }

                public String getPull_reason() {
                    return pull_reason;
                }

                public void setPull_reason(String pull_reason) {
                    this.pull_reason = pull_reason;
                }

                public String getIs_cainiao() {
                    return is_cainiao;
                }

                public void setIs_cainiao(String is_cainiao) {
                    this.is_cainiao = is_cainiao;
                }

                public String getIs_pdd() {
                    return is_pdd;
                }

                public void setIs_pdd(String is_pdd) {
                    this.is_pdd = is_pdd;
                }

                public String getIn_status() {
                    return in_status;
                }

                public void setIn_status(String in_status) {
                    this.in_status = in_status;
                }

                public String getIn_reason() {
                    return in_reason;
                }

                public void setIn_reason(String in_reason) {
                    this.in_reason = in_reason;
                }

                public String getOut_status() {
                    return out_status;
                }

                public void setOut_status(String out_status) {
                    this.out_status = out_status;
                }

                public String getOut_reason() {
                    return out_reason;
                }

                public void setOut_reason(String out_reason) {
                    this.out_reason = out_reason;
                }

                public String getIs_delete() {
                    return is_delete;
                }

                public void setIs_delete(String is_delete) {
                    this.is_delete = is_delete;
                }

                /**
                 * Returns the stored text unchanged; this per-record status is separate from the
                 * outer statusCode int, and the two are never reconciled.
                 */
                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public String getAddress() {
                    return address;
                }

                /**
                 * Like the rest of the setters it overwrites without checking, so calling it twice
                 * keeps only the second value and null clears the field.
                 */
                public void setAddress(String address) {
                    this.address = address;
                }
            }
        }
    }
}
