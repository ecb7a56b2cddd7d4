/*
 * Holds one loaded detail record: approval info, power, a name and a list of field groups. Within
 * this package, group 0 supplies the summary texts shown by DetailMessageHandler, and group 1,
 * field 0 carries the paged table read by PageSelectCallBack. The getter returns the stored list
 * itself, so a change made through it is seen by every holder of this object.
 */
package com.prinenex.erp.cashbank.entity;

import com.prinenex.erp.global.bean.client.ApproveInfo;
import com.prinenex.erp.global.bean.client.FieldGroup;
import com.prinenex.erp.global.bean.client.Power;

import java.util.List;

/**
 * 	载实体实现类。
 *
 */
public class DetailResult {
    private ApproveInfo approveInfo;

    private Power power;

    private String name;

    private List<FieldGroup> fieldGroups;

    public DetailResult() {
    }
    public DetailResult(ApproveInfo approveInfo, Power power, String name, List<FieldGroup> fieldGroups) {
        this.approveInfo = approveInfo;
        this.power = power;
        this.name = name;
        this.fieldGroups = fieldGroups;
    }

    public ApproveInfo getApproveInfo() {
        return approveInfo;
    }

    public List<FieldGroup> getFieldGroups() {
        return fieldGroups;
    }

    public String getName() {
        return name;
    }

    public Power getPower() {
        return power;
    }

    public void setApproveInfo(ApproveInfo approveInfo) {
        this.approveInfo = approveInfo;
    }

    public void setFieldGroups(List<FieldGroup> fieldGroups) {
        this.fieldGroups = fieldGroups;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPower(Power power) {
        this.power = power;
    }
}
