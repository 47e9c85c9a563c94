/*
 * Declares the Retrofit endpoints, each sent as a form-encoded POST. getDomain posts to
 * api/domain; every other call posts to api/webservice with an action field that names the work.
 * Every call except getDomain, login and forgot password also sends username and hash_key. Each
 * Call's type parameter names the class Gson fills from the JSON answer. Most of these are
 * ApiAnswer subclasses carrying result, message and data.
 */
package app.georadius.greenvalleygps.api;

import app.georadius.greenvalleygps.dao_class.AddMaintenance;
import app.georadius.greenvalleygps.dao_class.CameraReportData;
import app.georadius.greenvalleygps.dao_class.DomainClass;
import app.georadius.greenvalleygps.dao_class.Login;
import app.georadius.greenvalleygps.dao_class.TodayDistanceData;
import app.georadius.greenvalleygps.dao_class.TripReportData;
import app.georadius.greenvalleygps.dao_class.VehicleListData;
import app.georadius.greenvalleygps.dao_class.model.SearchMaintenanceModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The control panel answers getDomain; every other call goes to the company's domain, whose one
 * web service picks the work by "action".
 */
public interface ApiInterface {

    /**
     * The answer carries the company's domain in data.domainUrl.
     */
    @FormUrlEncoded
    @POST("api/domain")
    Call<DomainClass> getDomain(@Field("company_id") String companyId);

    /**
     * The only call that sends a device_token. It sends no hash_key, because the hash key comes
     * back in Login.Data.
     */
    @FormUrlEncoded
    @POST("api/webservice")
    Call<Login> doLogin(@Field("action") String action, @Field("is_app") String isApp,
                        @Field("username") String userName, @Field("password") String password,
                        @Field("device_token") String deviceToken);

    /**
     * Answers with a Login whose data is not read; ForgotPasswordActivity shows only the message.
     */
    @FormUrlEncoded
    @POST("api/webservice")
    Call<Login> forgotPassword(@Field("action") String action, @Field("username") String userName);

    @FormUrlEncoded
    @POST("api/webservice")
    Call<VehicleListData> getSearchVehicleData(@Field("action") String action, @Field("username") String userName,
                                               @Field("hash_key") String hashKey);

    /** Answers that device's positions in the range, as ReturnJson rows. */
    @FormUrlEncoded
    @POST("api/webservice")
    Call<VehicleListData> getRoute(@Field("action") String action, @Field("device_id") String deviceId,
                                   @Field("from_date") String fromDate, @Field("to_date") String toDate,
                                   @Field("username") String userName, @Field("hash_key") String hashKey);

    /**
     * Sends the same fields as getRoute, but the answer's data is a list of trips.
     */
    @FormUrlEncoded
    @POST("api/webservice")
    Call<TripReportData> getTripReport(@Field("action") String action, @Field("device_id") String deviceId,
                                       @Field("from_date") String fromDate, @Field("to_date") String toDate,
                                       @Field("username") String userName, @Field("hash_key") String hashKey);

    /**
     * Adds from_time and to_time to the date range, plus is_app.
     */
    @FormUrlEncoded
    @POST("api/webservice")
    Call<CameraReportData> getCameraReport(@Field("action") String action, @Field("device_id") String deviceId,
                                           @Field("from_date") String fromDate, @Field("to_date") String toDate,
                                           @Field("from_time") String fromTime, @Field("to_time") String toTime,
                                           @Field("username") String userName, @Field("hash_key") String hashKey,
                                           @Field("is_app") String isApp);

    /**
     * Every value is a string, so dates, times and frequency reach the server exactly as the
     * caller wrote them.
     */
    @FormUrlEncoded
    @POST("api/webservice")
    Call<AddMaintenance> addMaintenancerecords(@Field("action") String action, @Field("device_id") String deviceIds,
                                               @Field("activity") String activity, @Field("next_due_date") String nextDueDate,
                                               @Field("next_due_time") String nextDueTime, @Field("noti_type") String notiType,
                                               @Field("frequency") String frequency, @Field("username") String userName,
                                               @Field("hash_key") String hashKey, @Field("is_app") String isApp);

    /**
     * Sends the add call's fields plus from_date and to_date for the search range.
     */
    @FormUrlEncoded
    @POST("api/webservice")
    Call<SearchMaintenanceModel> getSearchMaintenanceRecords(@Field("action") String action, @Field("device_id") String deviceId,
                                                             @Field("activity") String activity, @Field("from_date") String fromDate,
                                                             @Field("to_date") String toDate, @Field("next_due_date") String nextDueDate,
                                                             @Field("next_due_time") String nextDueTime, @Field("noti_type") String notiType,
                                                             @Field("frequency") String frequency, @Field("username") String userName,
                                                             @Field("hash_key") String hashKey, @Field("is_app") String isApp);

    /**
     * Names its range start_date and end_date rather than from_date and to_date, and also sends
     * user_id.
     */
    @FormUrlEncoded
    @POST("api/webservice")
    Call<TodayDistanceData> getDistance(@Field("action") String action, @Field("start_date") String startDate,
                                        @Field("end_date") String endDate, @Field("user_id") String userId,
                                        @Field("username") String userName, @Field("hash_key") String hashKey);
}
