// Stand-in for the scanning SDK's back end (the hosts of net/Api): models, recognition, verification, samples, contact form, H5 check; charging is never paid.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.StandInServer.Raw;
import standin.StandInServer.Request;

/**
 * Recognition is a plain stand-in: it reads nothing off the picture, each field it answers is drawn
 * from the picture's digest, so one picture always gives the same fields. What it has recognised
 * is kept: invoice verification checks the invoice against it.
 */
public class SdkBackEnd {
    /** Each product's model files, served under gauss/sdk/model/. */
    static final String[][] MODELS = {
            {"idcard_ocr_sdk", "idcard_ocr.pb"}, {"live_detection_sdk", "face_detect.pb", "face_keypoint.pb"},
            {"vehicle_ocr_sdk", "vehicle_detect.pb", "vehicle_which.pb"}, {"vin_code_ocr_sdk", "vin_code.pb"},
            {"invoice_detect_sdk", "invoice_detect.pb"}, {"vrc_ocr", "vrc_ocr.pb"}, {"license_plate_ocr_sdk", "license_plate.pb"}};
    static final String MODEL_VERSION = "1";
    /** The fields each recognition service answers; for the ID card, per side ("0" front, "1" back). */
    static final Map<String, String> FIELDS = new LinkedHashMap<>();

    static {
        FIELDS.put("idcard_ocr_sdk0", "id_no name address gender race birth");
        FIELDS.put("idcard_ocr_sdk1", "valid_date issued_by");
        FIELDS.put("vin_code_ocr_sdk", "code");
        FIELDS.put("vehicle_ocr_sdk", "PlateNo VehicleType Owner Address UseCharacter Model Vin EngineNo RegisterDate IssueDate");
        FIELDS.put("drivinglicence_ocr", "Address ArchivesCode CardCode Class DateOfBirth DateOfFirstIssue EndDate Name Nationality Record Sex StartDate");
        FIELDS.put("license_plate_ocr_sdk", "number color");
        FIELDS.put("bizlicense_ocr", "Address Business Capital ComposingForm Name Period Person RegNum SetDate Type");
        FIELDS.put("business_card_ocr_v2", "name addr* company* department* email* tel_cell* tel_work* title*");
        FIELDS.put("bankcard_ocr", "valid_date card_no bank_name");
        FIELDS.put("vehicle_certificate_ocr", "AxleNum CarBrand CarColor CarModel CarName CertificateDate CertificationNo Displacement "
                + "EmissionStandard EngineNo EngineType FuelType LimitPassenger ManufactureDate Manufacturer Power SaddleMass SpeedLimit "
                + "SteeringType TotalWeight TyreNum VinNo Wheelbase");
        FIELDS.put("bank_slips_ocr", "D M N PA PB PN RA RB RN");
        FIELDS.put("multiple_invoice_sdk", "number code check_code pretax_amount total date");
        FIELDS.put("vrc_ocr_sdk", "jdcdjzsbh djjg0 cllx clpp clxh csys cjsbdhOrCjh fdjh rlzl jdcsyrOrSfzmmcOrHm0 djrq0 jdcdjbh0");
    }

    final StandInServer server;
    /** The pictures the SDK sent to the sample store, by key. */
    public final Map<String, byte[]> samples = new LinkedHashMap<>();
    /** The invoices recognised so far. */
    final List<JsonObject> invoices = new ArrayList<>();
    /** The contact form's messages. */
    public final List<Map<String, String>> messages = new ArrayList<>();
    /** The H5 identity checks asked for, by the key their page address carries. */
    public final Map<String, JsonObject> h5Checks = new LinkedHashMap<>();
    /** The verify results uploaded, each with the token and device id it came with. */
    public final List<Map<String, String>> uploads = new ArrayList<>();

    SdkBackEnd(StandInServer server) {
        this.server = server;
    }

    void register() {
        server.route("gauss/sdk/getModel.json", this::models);
        for (String[] product : MODELS) {
            for (int i = 1; i < product.length; i++) {
                byte[] file = ("stand-in model " + product[0] + "/" + product[i] + " v" + MODEL_VERSION).getBytes(StandardCharsets.UTF_8);
                server.route("gauss/sdk/model/" + product[i], r -> new Raw("application/octet-stream", file));
            }
        }
        for (String service : new String[]{"idcard_ocr_sdk", "vin_code_ocr_sdk", "vehicle_ocr_sdk", "drivinglicence_ocr",
                "license_plate_ocr_sdk", "bizlicense_ocr", "bankcard_ocr", "vehicle_certificate_ocr", "business_card_ocr_v2", "bank_slips_ocr", "multiple_invoice_sdk",
                "multiple_invoice", "vrc_ocr_sdk"}) {
            server.route("gauss/api/" + service + ".json", r -> recognise(r, service));
        }
        server.route("gauss/api/real_auth_sdk.json", this::realAuth);
        server.route("gauss/api/invoice_verify_sdk.json", this::verifyInvoice);
        server.route("gauss/sdk/ios_android_charging.json", r -> answer(false, "账户未开通计费,扣费失败", ""));
        server.route("invoice/app/verify/upload_verify_result.json", this::uploadVerifyResult);
        server.route("", this::storeSample);
        server.route("set/sendMsg.json", this::sendMsg);
        server.route("gauss/sdk/getParamUrl.json", this::paramUrl);
    }

    Raw models(Request r) {
        if (r.header("token") == null || r.header("token").isEmpty()) {
            return answer(false, "token无效", null);
        }
        for (String[] product : MODELS) {
            if (product[0].equals(r.p("productCode"))) {
                JsonArray list = new JsonArray();
                for (int i = 1; i < product.length; i++) {
                    list.add(AppBackEnd.obj("code", product[0], "name", product[i], "version", MODEL_VERSION,
                            "url", server.baseUrl() + "gauss/sdk/model/" + product[i]));
                }
                return answer(true, "", list);
            }
        }
        return answer(false, "产品不存在: " + r.p("productCode"), null);
    }

    Raw recognise(Request r, String service) throws Exception {
        JsonObject req = r.p("reqData").isEmpty() ? new JsonObject() : JsonParser.parseString(r.p("reqData")).getAsJsonObject();
        byte[] image = r.files.get("image");
        if (image == null && req.has("image") && !req.get("image").getAsString().isEmpty()) {
            image = Base64.getMimeDecoder().decode(req.get("image").getAsString());
        }
        if (r.header("token") == null || r.header("token").isEmpty() || r.p("platformNo").isEmpty()) {
            return error("1002", "token或商户号为空");
        }
        if (image == null || image.length == 0) {
            return error("1001", "图片为空");
        }
        String key = service.startsWith("multiple_invoice") ? "multiple_invoice_sdk" : service;
        String digest = hex(MessageDigest.getInstance("SHA-1").digest(image));
        JsonObject fields = new JsonObject();
        for (String field : FIELDS.get(key + (key.equals("idcard_ocr_sdk") ? r.p("type") : "")).split(" ")) {
            String name = field.replace("*", "");
            String value = hex(MessageDigest.getInstance("SHA-1").digest((name + digest).getBytes(StandardCharsets.UTF_8))).substring(0, 8);
            if (field.endsWith("*")) {
                JsonArray one = new JsonArray();
                one.add(value);
                fields.add(name, one);
            } else {
                fields.addProperty(name, value);
            }
        }
        JsonObject data = fields;
        if (key.equals("bank_slips_ocr")) {
            data = AppBackEnd.obj("flag", true, "res", fields, "code", "0", "msg", "");
        } else if (key.equals("multiple_invoice_sdk")) {
            invoices.add(fields);
            JsonArray result = new JsonArray();
            result.add(AppBackEnd.obj("type", "10100", "details", fields));
            data = AppBackEnd.obj("res", AppBackEnd.obj("result", result));
        } else if (key.equals("vrc_ocr_sdk")) {
            data = AppBackEnd.obj("code", "0", "num", 1, "page", "1", "res", fields, "msg", "");
        }
        JsonObject out = AppBackEnd.obj("success", true, "message", "", "error_code", "0", "data", data);
        out.addProperty("outside_no", req.has("outside_no") ? req.get("outside_no").getAsString() : "");
        return json(out);
    }

    /** Passes a well-formed ID number (GB 11643 check digit) with a name; anything else fails. */
    Raw realAuth(Request r) {
        JsonObject req = JsonParser.parseString(r.p("reqData")).getAsJsonObject();
        String id = AppBackEnd.s(req, "idCard"), name = AppBackEnd.s(req, "name");
        boolean pass = !name.isEmpty() && !AppBackEnd.s(req, "image").isEmpty() && idCardValid(id);
        return answer(true, "", AppBackEnd.obj("code", pass ? "200" : "401", "msg", pass ? "认证通过" : "身份证号与姓名不一致"));
    }

    static boolean idCardValid(String id) {
        if (!id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int[] weight = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weight[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    /** Matches the invoice with one recognised before, by number, code and date. */
    Raw verifyInvoice(Request r) {
        JsonObject req = JsonParser.parseString(r.p("reqData")).getAsJsonObject();
        for (JsonObject invoice : invoices) {
            if (AppBackEnd.s(invoice, "number").equals(AppBackEnd.s(req, "no")) && AppBackEnd.s(invoice, "code").equals(AppBackEnd.s(req, "code"))
                    && AppBackEnd.s(invoice, "date").equals(AppBackEnd.s(req, "createDate"))) {
                return answer(true, "核验一致", "");
            }
        }
        return answer(false, "查无此票", "");
    }

    Raw uploadVerifyResult(Request r) {
        if (r.header("token") == null || r.header("token").isEmpty() || r.p("no").isEmpty()) {
            return json(AppBackEnd.obj("code", "401", "message", "token无效或发票号为空"));
        }
        Map<String, String> upload = new LinkedHashMap<>(r.params);
        upload.put("token", r.header("token"));
        upload.put("device_id", r.header("device_id"));
        uploads.add(upload);
        return json(AppBackEnd.obj("code", "200", "message", "", "data", "upload" + uploads.size()));
    }

    Raw storeSample(Request r) {
        byte[] file = r.files.get("file");
        if (file == null || r.p("key").isEmpty()) {
            return json(AppBackEnd.obj("code", "400", "message", "缺少文件"));
        }
        samples.put(r.p("key"), file);
        return new Raw("text/plain", new byte[0]);
    }

    Raw sendMsg(Request r) {
        boolean ok = !r.p("name").isEmpty() && !r.p("phoneNumber").isEmpty() && !r.p("companyName").isEmpty();
        if (ok) {
            messages.add(new LinkedHashMap<>(r.params));
        }
        return answer(ok, ok ? "" : "信息不完整", null);
    }

    /** Keeps an H5 check's parameters and answers the key the H5 page is opened with (the SDK's signing key is not in this build). */
    Raw paramUrl(Request r) {
        JsonObject req = JsonParser.parseString(new String(r.body, StandardCharsets.UTF_8)).getAsJsonObject();
        if (AppBackEnd.s(req, "time").isEmpty() || AppBackEnd.s(req, "action").isEmpty()) {
            return json(AppBackEnd.obj("success", false, "msg", "参数不全"));
        }
        String key = "h5" + (h5Checks.size() + 1);
        h5Checks.put(key, req);
        return answer(true, "", key);
    }

    static Raw answer(boolean success, String message, Object data) {
        return json(AppBackEnd.obj("success", success, "message", message, "data", data));
    }

    static Raw error(String code, String message) {
        return json(AppBackEnd.obj("success", false, "error_code", code, "message", message));
    }

    static Raw json(JsonObject o) {
        return new Raw("application/json; charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
    }

    static String hex(byte[] bytes) {
        StringBuilder s = new StringBuilder();
        for (byte b : bytes) {
            s.append(String.format("%02x", b));
        }
        return s.toString();
    }
}
