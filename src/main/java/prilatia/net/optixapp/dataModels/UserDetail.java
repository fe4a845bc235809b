/*
 * Detailed user profile, parceled as an int id, twenty strings and a typed list of Organization
 * teams in one fixed order shared by writeToParcel and the Parcel constructor. Skills are held as
 * one raw string: setSkills normalises it, getSkills strips bracket and quote characters, and
 * hasSkills and getSkillsAsList build on both. Other helpers pick a display name, the largest
 * profile image present, and a bio with a resource placeholder.
 */
package prilatia.net.optixapp.dataModels;

import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.teams.model.Organization;
import prilatia.net.optixapp.utilities.AppUtil;

public class UserDetail implements Parcelable {
    public final int userId;
    public String name = "";
    public String surname = "";
    public String homeLocationId = "";
    public String title;
    public String position;
    public String bio;
    /**
     * Private so every write goes through setSkills. It stays null until setSkills is called or a
     * parcel is read.
     */
    private String skills;
    public String company;
    public String email;
    public String phone;
    public String city;
    public String country;
    public String linkedin;
    public String termsVersion;

    public String image;
    public String roundImage;
    public String largeImage;
    public String largeImageTwoTimes;
    public String xlargeImage;
    public String xlargeImageTwoTimes;

    /**
     * Starts as an immutable empty list. After parceling it is the list createTypedArrayList
     * builds.
     */
    public List<Organization> teams = Collections.emptyList();

    public UserDetail(int userId) {
        this.userId = userId;
    }


    /**
     * Reads one int, twenty strings and the team list, in the order writeToParcel writes them.
     */
    protected UserDetail(Parcel in) {
        userId = in.readInt();
        name = in.readString();
        surname = in.readString();
        homeLocationId = in.readString();
        title = in.readString();
        position = in.readString();
        bio = in.readString();
        skills = in.readString();
        company = in.readString();
        email = in.readString();
        phone = in.readString();
        city = in.readString();
        country = in.readString();
        linkedin = in.readString();
        termsVersion = in.readString();
        image = in.readString();
        roundImage = in.readString();
        largeImage = in.readString();
        largeImageTwoTimes = in.readString();
        xlargeImage = in.readString();
        xlargeImageTwoTimes = in.readString();
        teams = in.createTypedArrayList(Organization.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(userId);
        dest.writeString(name);
        dest.writeString(surname);
        dest.writeString(homeLocationId);
        dest.writeString(title);
        dest.writeString(position);
        dest.writeString(bio);
        dest.writeString(skills);
        dest.writeString(company);
        dest.writeString(email);
        dest.writeString(phone);
        dest.writeString(city);
        dest.writeString(country);
        dest.writeString(linkedin);
        dest.writeString(termsVersion);
        dest.writeString(image);
        dest.writeString(roundImage);
        dest.writeString(largeImage);
        dest.writeString(largeImageTwoTimes);
        dest.writeString(xlargeImage);
        dest.writeString(xlargeImageTwoTimes);
        dest.writeTypedList(teams);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserDetail> CREATOR = new Creator<UserDetail>() {
        @Override
        public UserDetail createFromParcel(Parcel in) {
            return new UserDetail(in);
        }

        @Override
        public UserDetail[] newArray(int size) {
            return new UserDetail[size];
        }
    };

    public boolean hasSkills() {
        // The raw field is checked first, so getSkills is not reached while skills is null or
        // empty. A value made only of brackets and quotes, such as [], fails the next test. The
        // value "," fails the split test, because split drops trailing empty strings and returns
        // no entries.
        if (TextUtils.isEmpty(skills)) {
            return false;

        } else if (TextUtils.isEmpty(getSkills())) {
            return false;

        } else if (getSkills().split(",").length <= 0) {
            return false;

        } else {

            return true;
        }
    }


    public List<String> getSkillsAsList() {

        if (!hasSkills()) {
            return Collections.emptyList();
        }

        // Splits the cleaned string on commas, trims each piece and drops the empty ones. Raw
        // "[java, ,go]" cleans to "java, ,go" and becomes [java, go].
        List<String> array = Arrays.asList(getSkills().split(","));
        ArrayList<String> list = new ArrayList<>();
        for (String item : array) {
            String trimmedItem = item.trim();
            if (trimmedItem.length() > 0) {
                list.add(trimmedItem);
            }
        }

        return list;
    }

    public String getSkills() {
        // Removes every [, ] and double quote, so an array-style string such as ["a","b"] becomes
        // a,b.
        return skills.replaceAll("\\[", "").replaceAll("\\]", "").replaceAll("\"", "");
    }

    public void setSkills(String skills) {

        // Null, empty and the literal text "null" are all stored as an empty string.
        if (skills == null || skills.equals("null") || skills.equals("")) {
            this.skills = "";
        } else {
            this.skills = skills;
        }
    }

    public String getFullName() {
        // Adds a space only when name passes AppUtil.isNull; "Ann" and "Lee" give "Ann Lee".
        return name + (AppUtil.isNull(name) ? "" : " ") + (AppUtil.isNull(surname) ? "" : surname);
    }

    /**
     * Returns the largest available profile image url
     *
     * @return largest available profile image url
     */
    public String getLargestProfileImageUrl() {
        // Checks the variants from largest to smallest: extra-large at double size, extra-large,
        // large at double size, large, then the base image. roundImage is never considered.
        if (!AppUtil.isNull(xlargeImageTwoTimes)) {
            return xlargeImageTwoTimes;
        } else if (!AppUtil.isNull(xlargeImage)) {
            return xlargeImage;
        } else if (!AppUtil.isNull(largeImageTwoTimes)) {
            return largeImageTwoTimes;
        } else if (!AppUtil.isNull(largeImage)) {
            return largeImage;
        } else if (!AppUtil.isNull(image)) {
            return image;
        } else {
            return null;
        }
    }

    public String getBio(Resources res) {
        // When AppUtil.isNull rejects bio, returns the placeholder resource string formatted with
        // the user's first name.
        if (AppUtil.isNull(bio)) {
            return res.getString(R.string.user_profile_empty_bio_placeholder,
                    name);
        }

        return bio;
    }
}
