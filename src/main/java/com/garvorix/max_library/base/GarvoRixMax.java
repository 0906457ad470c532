/*
 * Holds the SDK's process-wide state in static fields (the Application, token, platform number,
 * Gauss token, outside number and one result listener per scan type) and opens the scan and
 * verification activities through StartUtlis. Most outer static methods forward to the single
 * Companion instance, which works on those same fields, so both entry points share one state.
 * Callers need init first, then a non-empty token and platform number from initToken or from
 * updateToken with upPlatformNo, and only then a start method. Each start method except
 * startAiFont opens nothing unless checkStartBefore passes; release and removeListener later clear
 * listener slots.
 */
package com.garvorix.max_library.base;

import android.app.Activity;
import android.app.Application;
import android.widget.Toast;

import com.garvorix.max_library.aifont.AiFontActivityXG;
import com.garvorix.max_library.autosize.AutoSizeConfig;
import com.garvorix.max_library.autosize.onAdaptListener;
import com.garvorix.max_library.autosize.utils.AutoSizeLog;
import com.garvorix.max_library.bank_card.BankCardActivity;
import com.garvorix.max_library.bank_receipt.BankReciptDisplayActivity;
import com.garvorix.max_library.bank_receipt.BankReciptScanActivity;
import com.garvorix.max_library.business_license.BusinessLicenseActivity;
import com.garvorix.max_library.businessconnect.BusinessConnectActivity;
import com.garvorix.max_library.car_certificate.CarCertificateActivity;
import com.garvorix.max_library.car_driver.CarDriverActivity;
import com.garvorix.max_library.car_plate.CarPlateActivity;
import com.garvorix.max_library.car_vin.CarVinActivity;
import com.garvorix.max_library.card.CardActivity;
import com.garvorix.max_library.carverify.CarIdScanActivity;
import com.garvorix.max_library.common.route.StartUtlis;
import com.garvorix.max_library.driving.CarDrivingActivity;
import com.garvorix.max_library.idcard.IdCardActivity;
import com.garvorix.max_library.idverifyFromh5.IdInputInfoActivity;
import com.garvorix.max_library.idverifyFromh5.IdInputInfoDetialsActivity;
import com.garvorix.max_library.interfaces.AiFontLinstener;
import com.garvorix.max_library.interfaces.AuthenticationListener;
import com.garvorix.max_library.interfaces.BankCardLinstener;
import com.garvorix.max_library.interfaces.BankLinstener;
import com.garvorix.max_library.interfaces.BusinessLicenseLinstener;
import com.garvorix.max_library.interfaces.CarCertificateLinstener;
import com.garvorix.max_library.interfaces.CarDriverLinstener;
import com.garvorix.max_library.interfaces.CarDrivingLinstener;
import com.garvorix.max_library.interfaces.CarMVRCResult;
import com.garvorix.max_library.interfaces.CarPlateLinstener;
import com.garvorix.max_library.interfaces.CarVinLinstener;
import com.garvorix.max_library.interfaces.CardLinstener;
import com.garvorix.max_library.interfaces.IdcardResulData;
import com.garvorix.max_library.interfaces.LiveDetectionResultData;
import com.garvorix.max_library.interfaces.ReceiptLinstener;
import com.garvorix.max_library.interfaces.ReceiptMultipleLinstener;
import com.garvorix.max_library.livecheck.LiveCheckActivity;
import com.garvorix.max_library.netlist_other.NetOtherSacnActivity;
import com.garvorix.max_library.receipt.ReceiptSacnActivity;
import com.garvorix.max_library.receipt_multiple.ReceiptSacnMultipleActivity;
import com.garvorix.max_library.util.LogUtil;

import java.util.Arrays;
import java.util.Locale;

import org.opencv.osgi.OpenCVNativeLoader;

/**
 * All fields are static, so an instance holds no state of its own, which is why upOutside can hand
 * back a fresh one.
 */
public final class GarvoRixMax {
    /**
     * Set only through setAiFontActivity; no method here clears it, release included.
     */
    public static AiFontActivityXG aiFontActivity;
    public static AiFontLinstener aiFontLinstener;
    /**
     * Null until init or setApplication runs; checkStartBefore treats null as an uninitialised
     * SDK.
     */
    public static Application application;
    /**
     * Each listener field holds at most one listener; a second set call replaces the first one.
     */
    public static AuthenticationListener authenticationListener;
    public static BankCardLinstener bankCardLinstener;
    public static BankLinstener bankLinstener;
    public static BusinessLicenseLinstener businessLicenseLinstener;
    public static CarCertificateLinstener carCertificateLinstener;
    public static CarDriverLinstener carDriverLinstener;
    public static CarDrivingLinstener carDrivingLinstener;
    public static CarMVRCResult carMVRCResult;
    public static CarPlateLinstener carPlateLinstener;
    public static CarVinLinstener carVinLinstener;
    public static CardLinstener cardLinstener;
    public static IdcardResulData idcardResulDataListener;
    public static LiveDetectionResultData liveDetectionListener;
    public static ReceiptLinstener receiptLinstener;
    public static ReceiptMultipleLinstener receiptMultipleLinstener;
    /**
     * The single Companion instance that most outer static methods forward to.
     */
    public static final Companion Companion = new Companion();
    /**
     * Read and written only through Companion getGlobalToken and setGlobalToken; checkStartBefore
     * never looks at it.
     */
    public static String globalToken = "YOUR_GLOBAL_TOKEN";
    /**
     * Starts empty, so checkStartBefore refuses every gated start until initToken or updateToken
     * supplies a non-empty value.
     */
    public static String token = "";
    /**
     * Kept apart from token: updateGaussToken writes it and getGaussToken returns it, but no start
     * check depends on it.
     */
    public static String gaussToken = "";
    /**
     * Starts empty and must be non-empty for gated starts; initToken and upPlatformNo set it.
     */
    public static String platformNo = "";
    /**
     * Written by upOutside and by the private startIdCard overload; checkStartBefore never reads
     * it.
     */
    public static String outside_no = "";

    /**
     * Reads the field directly; Companion.getAiFontActivity returns the same field.
     */
    public static final AiFontActivityXG getAiFontActivity() {
        return aiFontActivity;
    }

    public static final Application getApplication() {
        return application;
    }

    public static final String getGaussToken() {
        return Companion.getGaussToken();
    }

    public static final String getToken() {
        return Companion.getToken();
    }

    /**
     * Must run before any gated start method; Companion.init performs its steps in a set order.
     */
    public static final void init(Application application) {
        Companion.init(application);
    }

    /**
     * Sets token and platform number together, the two values checkStartBefore demands besides the
     * Application.
     */
    public static final void initToken(String token, String pNo) {
        Companion.initToken(token, pNo);
    }

    /**
     * Clears only some listener slots; Companion.release lists which.
     */
    public static final void release() {
        Companion.release();
    }

    /**
     * Writes the field directly instead of forwarding, with the same effect as the Companion
     * setter.
     */
    public static final void setAiFontActivity(AiFontActivityXG aiFontActivity) {
        GarvoRixMax.aiFontActivity = aiFontActivity;
    }

    public static final void setAiFontLinstener(AiFontLinstener linstener) {
        Companion.setAiFontLinstener(linstener);
    }

    /**
     * Writes the field directly instead of forwarding, with the same effect as
     * Companion.setApplication.
     */
    public static final void setApplication(Application application) {
        GarvoRixMax.application = application;
    }

    public static final void setAuthentication(AuthenticationListener listener) {
        Companion.setAuthentication(listener);
    }

    public static final void setBankCard(BankCardLinstener linstener) {
        Companion.setBankCard(linstener);
    }

    public static final void setBankOcr(BankLinstener linstener) {
        Companion.setBankOcr(linstener);
    }

    public static final void setBusinessLicenseLinstener(BusinessLicenseLinstener linstener) {
        Companion.setBusinessLicenseLinstener(linstener);
    }

    public static final void setCarCertificateLinstener(CarCertificateLinstener linstener) {
        Companion.setCarCertificateLinstener(linstener);
    }

    public static final void setCarDriver(CarDriverLinstener linstener) {
        Companion.setCarDriver(linstener);
    }

    public static final void setCarDriving(CarDrivingLinstener linstener) {
        Companion.setCarDriving(linstener);
    }

    public static final void setCarPlate(CarPlateLinstener linstener) {
        Companion.setCarPlate(linstener);
    }

    public static final void setCarVin(CarVinLinstener linstener) {
        Companion.setCarVin(linstener);
    }

    public static final void setCard(CardLinstener linstener) {
        Companion.setCard(linstener);
    }

    public static final void setIdcard(IdcardResulData data) {
        Companion.setIdcard(data);
    }

    public static final void setLiveListener(LiveDetectionResultData data) {
        Companion.setLiveListener(data);
    }

    public static final void setMVRC(CarMVRCResult result) {
        Companion.setMVRC(result);
    }

    public static final void setReceiptLinstener(ReceiptLinstener linstener) {
        Companion.setReceiptLinstener(linstener);
    }

    public static final void setReceiptMultipleLinstener(ReceiptMultipleLinstener linstener) {
        Companion.setReceiptMultipleLinstener(linstener);
    }

    public static final void startAiFont() {
        Companion.startAiFont();
    }

    public static final void startBankOcr() {
        Companion.startBankOcr();
    }

    public static final void startBankOcrCollection() {
        Companion.startBankOcrCollection();
    }

    public static final void startBusinessConnect() {
        Companion.startBusinessConnect();
    }

    public static final void startIdVerifyFromH5() {
        Companion.startIdVerifyFromH5();
    }

    public static final void startNetOther(String title) {
        Companion.startNetOther(title);
    }

    public static final void startBankCard() {
        Companion.startBankCard();
    }

    public static final void startBusinessLicense() {
        Companion.startBusinessLicense();
    }

    public static final void startCarCertificate() {
        Companion.startCarCertificate();
    }

    public static final void startCard() {
        Companion.startCard();
    }

    public static final void startCarDriver() {
        Companion.startCarDriver();
    }

    public static final void startCarDriving() {
        Companion.startCarDriving();
    }

    public static final void startCarIdVerify() {
        Companion.startCarIdVerify();
    }

    public static final void startCarPlate() {
        Companion.startCarPlate();
    }

    public static final void startCarVin() {
        Companion.startCarVin();
    }

    public static final void startFaceOcr() {
        Companion.startFaceOcr();
    }

    public static final void startFaceOcr(String name, String idno) {
        Companion.startFaceOcr(name, idno);
    }

    public static final void startIdCard() {
        Companion.startIdCard();
    }

    public static final void startIdVerify() {
        Companion.startIdVerify();
    }

    public static final void startIdVerify(String name, String idno) {
        Companion.startIdVerify(name, idno);
    }

    public static final void startMultipleReceipt(String invoiceToken, String device_id) {
        Companion.startMultipleReceipt(invoiceToken, device_id);
    }

    public static final void startReceipt() {
        Companion.startReceipt();
    }

    public static final GarvoRixMax upOutside(String outside_no) {
        return Companion.upOutside(outside_no);
    }

    public static final void upPlatformNo(String pNo) {
        Companion.upPlatformNo(pNo);
    }

    public static final void updateGaussToken(String t) {
        Companion.updateGaussToken(t);
    }

    public static final void updateToken(String t) {
        Companion.updateToken(t);
    }

    /**
     * Does the work behind the outer static methods by reading and writing GarvoRixMax's static
     * fields; any Companion object sees the same state.
     */
    public static final class Companion {
        public Companion() {
        }


        public final AiFontActivityXG getAiFontActivity() {
            return GarvoRixMax.aiFontActivity;
        }

        /**
         * The getters below hand out the current slots and return null when nothing was set or
         * after release or removeListener cleared the slot.
         */
        public final AiFontLinstener getAiFountImgLinstener$max_library_release() {
            return GarvoRixMax.aiFontLinstener;
        }

        public final Application getApplication() {
            return GarvoRixMax.application;
        }

        /**
         * Delegates to getApplication, so both return the same field.
         */
        public final Application getApplication$max_library_release() {
            return getApplication();
        }

        public final AuthenticationListener getAuthentication$max_library_release() {
            return GarvoRixMax.authenticationListener;
        }

        public final BankCardLinstener getBankCardLinstener$max_library_release() {
            return GarvoRixMax.bankCardLinstener;
        }

        public final BankLinstener getBankOcrLinstener$max_library_release() {
            return GarvoRixMax.bankLinstener;
        }

        public final BusinessLicenseLinstener getBusinessLicenseLinstener$max_library_release() {
            return GarvoRixMax.businessLicenseLinstener;
        }

        public final CarCertificateLinstener getCarCertificateLinstener$max_library_release() {
            return GarvoRixMax.carCertificateLinstener;
        }

        public final CarDriverLinstener getCarDriver$max_library_release() {
            return GarvoRixMax.carDriverLinstener;
        }

        public final CarDrivingLinstener getCarDriving$max_library_release() {
            return GarvoRixMax.carDrivingLinstener;
        }

        public final CarPlateLinstener getCarPlateLinstener$max_library_release() {
            return GarvoRixMax.carPlateLinstener;
        }

        public final CarVinLinstener getCarVinLinstener$max_library_release() {
            return GarvoRixMax.carVinLinstener;
        }

        public final CardLinstener getCardLinstener$max_library_release() {
            return GarvoRixMax.cardLinstener;
        }

        /**
         * Empty until updateGaussToken runs.
         */
        public final String getGaussToken() {
            return GarvoRixMax.gaussToken;
        }

        public final String getGlobalToken() {
            return GarvoRixMax.globalToken;
        }

        public final IdcardResulData getIdcard$max_library_release() {
            return GarvoRixMax.idcardResulDataListener;
        }

        public final LiveDetectionResultData getLiveListener$max_library_release() {
            return GarvoRixMax.liveDetectionListener;
        }

        public final CarMVRCResult getMVRC$max_library_release() {
            return GarvoRixMax.carMVRCResult;
        }

        /**
         * Empty until upOutside or the private startIdCard overload sets it.
         */
        public final String getOutside_no$max_library_release() {
            return GarvoRixMax.outside_no;
        }

        public final String getPlatformNo$max_library_release() {
            return GarvoRixMax.platformNo;
        }

        public final ReceiptLinstener getReceiptLinstener$max_library_release() {
            return GarvoRixMax.receiptLinstener;
        }

        public final ReceiptMultipleLinstener getReceiptMultipleLinstener$max_library_release() {
            return GarvoRixMax.receiptMultipleLinstener;
        }

        /**
         * Returns the token as last set; empty before initToken or updateToken.
         */
        public final String getToken() {
            return GarvoRixMax.token;
        }


        /**
         * Runs the setup steps in order; calling it again repeats each step and replaces the
         * stored Application.
         */
        public final void init(Application application) {
            // StartUtlis is set up first, since every start method navigates through it.
            StartUtlis.init(application);
            // LogUtil gets the application context rather than the Application itself.
            LogUtil.init(application.getApplicationContext());

            // Runs before setApplication, so no gated start method can pass its check until the
            // OpenCV loader has run.
            OpenCVNativeLoader loader = new OpenCVNativeLoader();
            loader.init();

            // From here on the first test in checkStartBefore passes.
            setApplication(application);
            // The listener below is attached to the AutoSizeConfig that setCustomFragment(true)
            // returns.
            AutoSizeConfig config = AutoSizeConfig.getInstance().setCustomFragment(true);
            // Logs every screen adaptation of the target
            config.setOnAdaptListener(new onAdaptListener() {
                @Override
                public void onAdaptAfter(Object target, Activity activity) {
                    Locale locale = Locale.ENGLISH;
                    // Arrays.copyOf of a one-element array gives an equal one-element array used
                    // as the format arguments; for a target of class pkg.MainActivity the message
                    // is "pkg.MainActivity onAdaptAfter!", and Locale.ENGLISH keeps that text
                    // independent of the device locale.
                    String message = String.format(locale, "%s onAdaptAfter!", Arrays.copyOf(new Object[]{target.getClass().getName()}, 1));
                    AutoSizeLog.d(message);
                }

                @Override
                public void onAdaptBefore(Object target, Activity activity) {
                    Locale locale = Locale.ENGLISH;
                    // Same formatting as onAdaptAfter, logged before the adaptation instead of
                    // after it.
                    String message = String.format(locale, "%s onAdaptBefore!", Arrays.copyOf(new Object[]{target.getClass().getName()}, 1));
                    AutoSizeLog.d(message);
                }
            });
        }

        /**
         * Overwrites both values unconditionally, so passing null or an empty string makes later
         * gated starts refuse again.
         */
        public final void initToken(String token, String pNo) {
            GarvoRixMax.token = token;
            GarvoRixMax.platformNo = pNo;
        }

        /**
         * Sets token and outside_no before delegating, so the public startIdCard checks the new
         * token; platformNo must already be set or the check still refuses.
         */
        private final void startIdCard(String token, String outsideNo) {
            GarvoRixMax.token = token;
            GarvoRixMax.outside_no = outsideNo;
            startIdCard();
        }

        private final void startIdCard2() {
            checkStartBefore();
        }

        /**
         * The ID verify form, then the H5 identity check (IdInputInfoActivity reads isH5).
         */
        public final void startIdVerifyFromH5() {
            if (checkStartBefore()) {
                // Same form as the no-argument startIdVerify, with the extra boolean isH5 set to
                // true.
                StartUtlis.build(IdInputInfoActivity.class).putBoolean("isH5", true).navigation();
            }
        }

        /**
         * Nulls eight slots: live detection, authentication, ID card, MVRC, car driving, bank OCR,
         * VIN and plate. The AI-font listener and activity, the bank-card, business-license,
         * car-certificate, car-driver, card, receipt and multiple-receipt listeners, the
         * Application and all tokens stay as they are.
         */
        public final void release() {
            GarvoRixMax.liveDetectionListener = null;
            GarvoRixMax.authenticationListener = null;
            GarvoRixMax.idcardResulDataListener = null;
            GarvoRixMax.carMVRCResult = null;
            GarvoRixMax.carDrivingLinstener = null;
            GarvoRixMax.bankLinstener = null;
            GarvoRixMax.carVinLinstener = null;
            GarvoRixMax.carPlateLinstener = null;
        }

        /**
         * Clears a slot by the argument's type, not its identity: passing any
         * LiveDetectionResultData nulls the stored one even if a different object was registered.
         * Only the first matching branch runs, so an object that is both an AuthenticationListener
         * and an IdcardResulData clears just the authentication slot; null or a type not listed,
         * such as CardLinstener, changes nothing.
         */
        public final void removeListener(Object listener) {
            if (listener instanceof LiveDetectionResultData) {
                GarvoRixMax.liveDetectionListener = null;
            } else if (listener instanceof AuthenticationListener) {
                GarvoRixMax.authenticationListener = null;
            } else if (listener instanceof IdcardResulData) {
                GarvoRixMax.idcardResulDataListener = null;
            } else if (listener instanceof CarMVRCResult) {
                GarvoRixMax.carMVRCResult = null;
            } else if (listener instanceof CarDrivingLinstener) {
                GarvoRixMax.carDrivingLinstener = null;
            } else if (listener instanceof BankLinstener) {
                GarvoRixMax.bankLinstener = null;
            } else if (listener instanceof CarVinLinstener) {
                GarvoRixMax.carVinLinstener = null;
            } else if (listener instanceof CarPlateLinstener) {
                GarvoRixMax.carPlateLinstener = null;
            }
        }

        /**
         * Each setter below stores its argument, null included, replacing any earlier value.
         */
        public final void setAiFontActivity(AiFontActivityXG aiFontActivity) {
            GarvoRixMax.aiFontActivity = aiFontActivity;
        }

        public final void setAiFontLinstener(AiFontLinstener listener) {
            GarvoRixMax.aiFontLinstener = listener;
        }

        public final void setApplication(Application application) {
            GarvoRixMax.application = application;
        }

        public final void setAuthentication(AuthenticationListener listener) {
            GarvoRixMax.authenticationListener = listener;
        }

        public final void setBankCard(BankCardLinstener listener) {
            GarvoRixMax.bankCardLinstener = listener;
        }

        public final void setBankOcr(BankLinstener listener) {
            GarvoRixMax.bankLinstener = listener;
        }

        public final void setBusinessLicenseLinstener(BusinessLicenseLinstener listener) {
            GarvoRixMax.businessLicenseLinstener = listener;
        }

        public final void setCarCertificateLinstener(CarCertificateLinstener listener) {
            GarvoRixMax.carCertificateLinstener = listener;
        }

        public final void setCarDriver(CarDriverLinstener listener) {
            GarvoRixMax.carDriverLinstener = listener;
        }

        public final void setCarDriving(CarDrivingLinstener listener) {
            GarvoRixMax.carDrivingLinstener = listener;
        }

        public final void setCarPlate(CarPlateLinstener listener) {
            GarvoRixMax.carPlateLinstener = listener;
        }

        public final void setCarVin(CarVinLinstener listener) {
            GarvoRixMax.carVinLinstener = listener;
        }

        public final void setCard(CardLinstener listener) {
            GarvoRixMax.cardLinstener = listener;
        }

        /**
         * Has no forwarding method on the outer class, so it is reached only through Companion.
         */
        public final void setGlobalToken(String globalToken) {
            GarvoRixMax.globalToken = globalToken;
        }

        public final void setIdcard(IdcardResulData listener) {
            GarvoRixMax.idcardResulDataListener = listener;
        }

        public final void setLiveListener(LiveDetectionResultData listener) {
            GarvoRixMax.liveDetectionListener = listener;
        }

        public final void setMVRC(CarMVRCResult listener) {
            GarvoRixMax.carMVRCResult = listener;
        }

        public final void setReceiptLinstener(ReceiptLinstener listener) {
            GarvoRixMax.receiptLinstener = listener;
        }


        public final void setReceiptMultipleLinstener(ReceiptMultipleLinstener listener) {
            GarvoRixMax.receiptMultipleLinstener = listener;
        }


        /**
         * The only start method without checkStartBefore, so it navigates even when no token or
         * platform number is set.
         */
        public final void startAiFont() {
            StartUtlis.build(AiFontActivityXG.class).navigation();
        }

        /**
         * Like the other gated starts, this opens its activity only when checkStartBefore returns
         * true; otherwise the refusal toast (if any) is all that happens and nothing is opened.
         */
        public final void startBankOcr() {
            if (checkStartBefore()) {
                StartUtlis.build(BankReciptScanActivity.class).navigation();
            }
        }

        /**
         * The multi-slip collection: slips picked from the gallery; the bank-slip listener gets each result.
         */
        public final void startBankOcrCollection() {
            if (checkStartBefore()) {
                StartUtlis.build(BankReciptDisplayActivity.class).navigation();
            }
        }

        /**
         * The contact form.
         */
        public final void startBusinessConnect() {
            if (checkStartBefore()) {
                StartUtlis.build(BusinessConnectActivity.class).navigation();
            }
        }

        /**
         * Generic OCR; title picks the service ("银行回单" or "发票OCR"), the result shows on NetOtherdisplayActivity.
         */
        public final void startNetOther(String title) {
            // The title travels as the string extra "title".
            if (checkStartBefore()) {
                StartUtlis.build(NetOtherSacnActivity.class).putString("title", title).navigation();
            }
        }

        public final void startBankCard() {
            if (checkStartBefore()) {
                StartUtlis.build(BankCardActivity.class).navigation();
            }
        }

        public final void startCarCertificate() {
            if (checkStartBefore()) {
                StartUtlis.build(CarCertificateActivity.class).navigation();
            }
        }

        public final void startBusinessLicense() {
            if (checkStartBefore()) {
                StartUtlis.build(BusinessLicenseActivity.class).navigation();
            }
        }

        public final void startCard() {
            if (checkStartBefore()) {
                StartUtlis.build(CardActivity.class).navigation();
            }
        }

        public final void startCarDriver() {
            if (checkStartBefore()) {
                StartUtlis.build(CarDriverActivity.class).navigation();
            }
        }

        public final void startCarDriving() {
            if (checkStartBefore()) {
                StartUtlis.build(CarDrivingActivity.class).navigation();
            }
        }

        public final void startCarIdVerify() {
            if (checkStartBefore()) {
                StartUtlis.build(CarIdScanActivity.class).navigation();
            }
        }

        public final void startCarPlate() {
            if (checkStartBefore()) {
                StartUtlis.build(CarPlateActivity.class).navigation();
            }
        }

        public final void startCarVin() {
            if (checkStartBefore()) {
                StartUtlis.build(CarVinActivity.class).navigation();
            }
        }

        /**
         * Opens LiveCheckActivity without extras; the two-argument overload below adds name and
         * idno under those same keys.
         */
        public final void startFaceOcr() {
            if (checkStartBefore()) {
                StartUtlis.build(LiveCheckActivity.class).navigation();
            }
        }

        public final void startFaceOcr(String name, String idno) {
            if (checkStartBefore()) {
                StartUtlis.build(LiveCheckActivity.class).putString("name", name).putString("idno", idno).navigation();
            }
        }

        public final void startIdCard() {
            if (checkStartBefore()) {
                StartUtlis.build(IdCardActivity.class).navigation();
            }
        }

        public final void startIdVerify() {
            if (checkStartBefore()) {
                StartUtlis.build(IdInputInfoActivity.class).navigation();
            }
        }

        /**
         * The no-argument form opens IdInputInfoActivity, while this form opens
         * IdInputInfoDetialsActivity directly with name and idno as string extras.
         */
        public final void startIdVerify(String name, String idno) {
            if (checkStartBefore()) {
                StartUtlis.build(IdInputInfoDetialsActivity.class).putString("name", name).putString("idno", idno)
                        .navigation();
            }
        }

        /**
         * invoiceToken goes out under the key "token" and is separate from GarvoRixMax.token,
         * which must still be non-empty for the check to pass; device_id uses its own name as the
         * key.
         */
        public final void startMultipleReceipt(String invoiceToken, String device_id) {
            if (checkStartBefore()) {
                StartUtlis.build(ReceiptSacnMultipleActivity.class).putString("token", invoiceToken)
                        .putString("device_id", device_id).navigation();
            }
        }

        /**
         * Opens the receipt screen with no extras; startMultipleReceipt is the one that passes a
         * token and device id.
         */
        public final void startReceipt() {
            if (checkStartBefore()) {
                StartUtlis.build(ReceiptSacnActivity.class).navigation();
            }
        }

        /**
         * Stores outside_no and returns a new GarvoRixMax; the returned object carries no state,
         * as every field is static.
         */
        public final GarvoRixMax upOutside(String outside_no) {
            GarvoRixMax.outside_no = outside_no;
            return new GarvoRixMax();
        }

        /**
         * Sets only the platform number and leaves token untouched; together with updateToken it
         * does what initToken does.
         */
        public final void upPlatformNo(String pNo) {
            GarvoRixMax.platformNo = pNo;
        }

        /**
         * Not read by checkStartBefore, so updating it never changes whether starts are allowed.
         */
        public final void updateGaussToken(String t) {
            GarvoRixMax.gaussToken = t;
        }

        /**
         * Replaces the token; an empty string makes later gated starts refuse with the token
         * toast.
         */
        public final void updateToken(String t) {
            GarvoRixMax.token = t;
        }

        /**
         * 检查sdk是否已初始化, token和商户号是否已设置
         */
        private final boolean checkStartBefore() {
            // The Application is tested first; when it is null the toast call receives null and
            // shows nothing, so the caller only gets false.
            if (getApplication() == null) {
                showToas(getApplication(), "未初始化sdk");
                return false;
            } else if (GarvoRixMax.token == null || ((CharSequence) GarvoRixMax.token).length() == 0) {
                showToas(getApplication(), "TOKEN为空,请初始化token");
                return false;
            } else if (GarvoRixMax.platformNo == null || ((CharSequence) GarvoRixMax.platformNo).length() == 0) {
                showToas(getApplication(), "商户号为空");
                return false;
            } else {
                // True only when the Application, token and platform number are all present; a
                // whitespace-only string has length of at least one and counts as present.
                return true;
            }
        }

        /**
         * The parameter only decides whether a toast is shown; the toast itself is built from
         * getApplication(), and every caller passes getApplication(), so both are the same object.
         */
        private final void showToas(Application application, String message) {
            if (application != null) {
                // When application is null, no toast is made.
                Toast toast = Toast.makeText(getApplication(), message, Toast.LENGTH_SHORT);
                toast.show();
            }
        }

    }
}
