package com.didi.nav.driving.sdk.params;

import com.didi.nav.sdk.common.DriverInfoHolder;

/**
 * The self-driving pages' common params: the signed-in driver and the city the page shows.
 */
public final class CommonParams {

    private static final CommonParams INSTANCE = new CommonParams();

    private volatile City city = new City(0);

    private CommonParams() {
    }

    public static CommonParams get() {
        return INSTANCE;
    }

    public String getDriverId() {
        return DriverInfoHolder.getInstance().getDriverId();
    }

    /** The city the page set; city 0 before. */
    public City getCity() {
        return city;
    }

    public void setCity(City city) {
        this.city = city;
    }

    public static final class City {
        private final int cityId;

        public City(int cityId) {
            this.cityId = cityId;
        }

        public int getCityId() {
            return cityId;
        }
    }
}
