/*
 * Builds fixed sample records for the app's models and stores each one through its own save()
 * call, returning the saved object; the notice method returns nothing. Every record uses
 * hard-coded ids starting at "1", so calling a method again writes records with the same ids as
 * before. insertDummyUser builds on the other helpers: it calls insertDummyOrganisation and then
 * insertDummyFarm, and the farm calls insertDummyOrganisation itself. One user call therefore
 * saves the organisation with id "1" twice, as two separate objects.
 */
package com.sybelia.elunda.mobile.database;

import java.util.Date;

/**
 * Each method builds one sample object in memory, sets its fields, saves it and hands it back, so
 * callers get an object that already has a stored row.
 */
public class Dao {

    /**
     * Animal type with id "1"; the returned object is the one just saved.
     */
    public AnimalType insertDummyAnimalType() {
        AnimalType animalType = new AnimalType();
        animalType.setId("1");
        animalType.setName("Cow");
        animalType.setDetails("This is a  cow");

        animalType.save();
        return animalType;

    }

    /**
     * Saves the organisation and farm before the user itself, so both referenced records are
     * stored by the time user.save() runs.
     */
    public User insertDummyUser() {
        User user = new User();
        user.setName("Alex");
        user.setId("1");
        user.setPhoneNumber("0700000001");
        user.setPassword("0700000001");
        user.setCreatedDate(new Date());
        // Takes a fresh Organisation object from its own call, not the one the farm creates below,
        // although both carry id "1".
        user.setOrganisation(this.insertDummyOrganisation());
        user.setFarm(this.insertDummyFarm());
        user.save();

        return user;

    }

    /**
     * Calls insertDummyOrganisation first, so the organisation row is saved before the farm that
     * points to it.
     */
    public Farm insertDummyFarm() {
        Farm farm = new Farm();
        farm.setName("greenfield");
        farm.setId("1");
        farm.setOrganisation(this.insertDummyOrganisation());
        farm.setLocation("kabaale");

        farm.save();

        return farm;

    }

    /**
     * Innermost helper: it depends on no other method here, and both the farm and user helpers
     * call it.
     */
    public Organisation insertDummyOrganisation() {
        Organisation organisation = new Organisation();
        organisation.setId("1");
        organisation.setName("Demo Dairy");
        organisation.setLocation("kanungu");

        organisation.save();

        return organisation;

    }

    /**
     * Standalone sample with id "1"; no other method here references it.
     */
    public Vaccination insertDummyVaccination() {
        Vaccination vaccination = new Vaccination();
        vaccination.setId("1");
        vaccination.setName("tpp vaccination");
        vaccination.setDisease("Polio");

        vaccination.save();

        return vaccination;

    }

    /**
     * Fills every text field of the treatment, so screens that show diagnosis, symptoms or
     * mitigation have data.
     */
    public Treatment insertDummyTreatment() {
        Treatment treatment = new Treatment();
        treatment.setId("1");
        treatment.setName("Nagana injection");
        treatment.setDiagnosis("Diagonised with leve3 nagana");
        treatment.setSymptoms("fever and vomiting");
        treatment.setMitigation("Given panadol as pain killer");
        treatment.setDisease("Nagana");


        treatment.save();

        return treatment;

    }

    /**
     * Stage with id "1"; its name and description strings are free text and are not checked
     * against each other.
     */
    public AnimalStage insertDummyStage() {
        AnimalStage animalStage = new AnimalStage();
        animalStage.setId("1");
        animalStage.setName("Calf");
        animalStage.setDescription("This is a lactating  cow");

        animalStage.save();

        return animalStage;

    }

    /**
     * Sets only the round and semen type, leaving any other Zervice fields at their defaults.
     */
    public Zervice insertDummyZervice() {
        Zervice zervice = new Zervice();
        zervice.setId("1");
        zervice.setService_round("round 2");
        zervice.setType_of_semen("Hohoho");

        zervice.save();

        return zervice;

    }

    /**
     * Saves four notices with ids "1" to "4", one unread and three read, all not archived, of
     * types "normal" and "abnormal". Their dates are each a new Date() taken at that line.
     */
    public void insertDummyNotice() {

        NoticeModel noticeModel = new NoticeModel();
        noticeModel.setId("1");
        noticeModel.setStatus("unread");
        noticeModel.setArchived("No");
        noticeModel.setTitle("The first notice");
        noticeModel.setDetail("What is your namee man");
        noticeModel.setNotification_date(new Date());
        noticeModel.setStart_time(new Date());
        noticeModel.setEnd_time(new Date());
        noticeModel.setType("normal");

        noticeModel.save();

        NoticeModel noticeModel1 = new NoticeModel();
        noticeModel1.setId("2");
        noticeModel1.setStatus("read");
        noticeModel1.setArchived("No");
        noticeModel1.setTitle("The second notice");
        noticeModel1.setDetail("For their professional look and ease of use. Letraset included Lorem Ipsum passages in a panoply of fonts, styles, and sizes, solidifying the Latin-esque phrase's place in the print and graphics industry. Those with an eye ");
        noticeModel1.setNotification_date(new Date());
        noticeModel1.setStart_time(new Date());
        noticeModel1.setEnd_time(new Date());
        noticeModel1.setType("abnormal");

        noticeModel1.save();

        NoticeModel noticeModel2 = new NoticeModel();
        noticeModel2.setId("3");
        noticeModel2.setStatus("read");
        noticeModel2.setArchived("No");
        noticeModel2.setTitle("The second notice");
        noticeModel2.setDetail("Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. Excepteur sint occaecat cupidatat non proident, sunt in culpa qui officia deserunt mollit anim id est laborum");
        noticeModel2.setNotification_date(new Date());
        noticeModel2.setStart_time(new Date());
        noticeModel2.setEnd_time(new Date());
        noticeModel2.setType("abnormal");

        noticeModel2.save();

        NoticeModel noticeModel3 = new NoticeModel();
        noticeModel3.setId("4");
        noticeModel3.setStatus("read");
        noticeModel3.setArchived("No");
        noticeModel3.setTitle("The second notice");
        noticeModel3.setDetail("Nor is there anyone who loves or pursues or desires to obtain pain of itself, because it is pain, but occasionally circumstances occur in which toil and pain can procure him some great pleasure.");
        // Only this fourth notice sets an action, and the value is a fully qualified class name
        // string.
        noticeModel3.setAction("com.sybelia.elunda.mobile.activities.production.MilkRecords");
        noticeModel3.setNotification_date(new Date());
        noticeModel3.setStart_time(new Date());
        noticeModel3.setEnd_time(new Date());
        noticeModel3.setType("abnormal");

        noticeModel3.save();

    }


}
