/*
 * Declares the customer support operations in RxJava 2 types. Sixteen methods return a Single,
 * which emits one value or an error, or a Completable, which only signals completion or an error.
 * The other three, getCurrentContractInfo and the route list getter and setter, are plain
 * synchronous calls. Summer move, stop delivery and incidence calls each form their own group of
 * requests.
 */
package com.quanelio.app.customersupport;

import com.quanelio.app.customersupport.api.IncidenceNewIdResponse;
import com.quanelio.app.customersupport.api.RequestStopDeliveryResponse;
import com.quanelio.app.customersupport.api.RequestSummerMoveResponse;
import com.quanelio.app.customersupport.data.AddressCoordinates;
import com.quanelio.app.customersupport.data.IncidenceCase;
import com.quanelio.app.customersupport.data.IncidenceCaseId;
import com.quanelio.app.customersupport.data.PostalCodeInfo;
import com.quanelio.app.customersupport.data.Route;
import com.quanelio.app.customersupport.data.RoutesResponse;
import com.quanelio.app.customersupport.data.StopDelivery;
import com.quanelio.app.customersupport.data.StopDeliveryOption;
import com.quanelio.app.customersupport.data.SummerMove;
import com.quanelio.app.customersupport.data.SummerMoveAddress;
import com.quanelio.app.customersupport.data.SummerMoveAvailableDatesRequest;
import com.quanelio.app.customersupport.data.SummerMoveRequest;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public interface CustomerSupportManager {

    Single<ContractInfo> contractInfo();

    Completable requestCleaning();

    /**
     * Unlike requestCleaning, which reports only success or failure, a repair request yields a
     * String value on success.
     */
    Single<String> requestRepair();

    Single<IncidenceNewIdResponse> createIncidence(final String subject, final String shipmentUniqueCode,
                                                   final String customerId, final String productOwnerId);

    /**
     * The boolean flag is the only input, and the caller gets completion or an error back, never a
     * value.
     */
    Completable googleReview(final boolean positive);

    /**
     * Synchronous counterpart to contractInfo: the result comes back directly with no Single
     * around it, so no error is delivered through a stream.
     */
    ContractInfo getCurrentContractInfo();

    Single<SummerMove> summerMove();

    Single<PostalCodeInfo> summerMoveCheckPostalCode(final String postalCode);

    Single<AddressCoordinates> summerMoveValidateNewAddress(final SummerMoveAddress address);

    /**
     * Synchronous and paired with setRoutesList below, taking and returning a plain
     * java.util.List<Route> rather than a stream.
     */
    List<Route> getRoutesList();

    void setRoutesList(final List<Route> routes);

    Single<RequestSummerMoveResponse> summerMoveRequest(final SummerMoveRequest request);

    /**
     * Takes its own request object and returns a RoutesResponse wrapped in a Single.
     */
    Single<RoutesResponse> summerMoveAvailableDates(final SummerMoveAvailableDatesRequest request);

    Single<IncidenceCaseId> getIncidenceCaseId(final String token);

    Single<IncidenceCase> getIncidenceCase();

    Completable tracking(final String treatingCode, final String remarks);

    Single<StopDelivery> stopDelivery();

    Single<RequestStopDeliveryResponse> stopDeliveryWithOption(final StopDeliveryOption option);

    Completable stopDeliveryCancel();

}
