/*
 * Request body for consultant authentication. IndentityRecordImpl fills it through the setters and
 * sends it as a Body, and all six fields are strings.
 */
package com.telvivo.side.android.jd_user.service.bean;

public class SubmitConsultantBean {

    /**
     * Kept as counmselorName. With a field-name based converter this spelling is the key the
     * server receives, so renaming the field changes the payload.
     */
    private String counmselorName;
    private String prize;
    private String professionImg;
    private String skillCuisine;
    private String workCompany;
    /**
     * Work time is a free-form string; no format is enforced here.
     */
    private String workTime;

    public String getWorkTime() {
        return workTime;
    }

    public void setWorkTime(String workTime) {
        this.workTime = workTime;
    }

    public String getCounmselorName() {
        return counmselorName;
    }

    public void setCounmselorName(String counmselorName) {
        this.counmselorName = counmselorName;
    }

    public String getPrize() {
        return prize;
    }

    public void setPrize(String prize) {
        this.prize = prize;
    }

    public String getProfessionImg() {
        return professionImg;
    }

    public void setProfessionImg(String professionImg) {
        this.professionImg = professionImg;
    }

    public String getSkillCuisine() {
        return skillCuisine;
    }

    public void setSkillCuisine(String skillCuisine) {
        this.skillCuisine = skillCuisine;
    }

    public String getWorkCompany() {
        return workCompany;
    }

    public void setWorkCompany(String workCompany) {
        this.workCompany = workCompany;
    }
}
