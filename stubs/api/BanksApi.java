/*
 * Answers bank-offer HTTP requests on localhost from an XML file parsed once into the bank list.
 * handle sends /1.0/banks/<type>/search to search and /1.0/banks/<digits> to the matching bank
 * with its offer lists removed, replying 404 with no body when nothing matches and 500 on any
 * exception. search keeps offers that pass matches and takes each offer's first rate passing fits
 * and instalmentFits. From that rate it builds a short block: deposit income, or credit annuity
 * payment and overpayment. It sorts by overpayment or, with order=INCOME, by falling income, then
 * pages with a 1-based start and limit.
 */
package api;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Stand-in for the banks API (http://api.uslugi.yandex.ru/1.0/), which cannot be had here. It
 * serves the offers of stubs/api/banks.xml: it filters them by the parameters the app sends,
 * works out the short block for the asked sum and term, sorts and pages them, and answers the
 * bank request. The app reaches it through http.proxyHost/http.proxyPort.
 * Start: java stubs/api/BanksApi.java [port] [data file]
 */
public class BanksApi {

    private static final Pattern SEARCH = Pattern.compile("/1\\.0/banks/(deposits|credits|autocredits|mortgages)/search");
    private static final Pattern BANK = Pattern.compile("/1\\.0/banks/(\\d+)");
    private static final List<String> PENDENCY = Arrays.asList("SAME_DAY", "LESS_2_DAYS", "LESS_3_DAYS", "LESS_WEEK", "MORE_WEEK");
    private static final String[][] INSURANCE = {{"without-life-insurance", "LIFE_HEALTH_INSURANCE"},
            {"without-kasko", "KASKO"}, {"without-title-insurance", "TITLE_INSURANCE"},
            {"without-mortgage-insurance", "MORTGAGE_INSURANCE"}};

    private final List<Element> banks;

    public BanksApi(File data) throws Exception {
        Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(data);
        banks = children(document.getDocumentElement(), "bank");
    }

    public static HttpServer start(int port, File data) throws Exception {
        final BanksApi api = new BanksApi(data);
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> api.handle(exchange));
        server.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18089;
        File data = new File(args.length > 1 ? args[1] : "stubs/api/banks.xml");
        start(port, data);
        System.out.println("Banks API stand-in on localhost:" + port);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            Matcher matcher;
            Document answer = null;
            if ((matcher = SEARCH.matcher(path)).matches()) {
                answer = search(matcher.group(1), query);
            } else if ((matcher = BANK.matcher(path)).matches()) {
                for (Element bank : banks) {
                    if (matcher.group(1).equals(text(bank, "id"))) {
                        answer = newDocument();
                        answer.appendChild(bankOnly(answer, bank));
                    }
                }
            }
            byte[] body = answer == null ? new byte[0] : bytes(answer);
            exchange.getResponseHeaders().set("Content-Type", "application/xml; charset=utf-8");
            exchange.sendResponseHeaders(answer == null ? 404 : 200, answer == null ? -1 : body.length);
            if (answer != null) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                if (pair.isEmpty())
                    continue;
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                query.put(key, value);
            }
        }
        return query;
    }

    /** A found offer with its bank, the rate that fits the request and the short block of that rate. */
    private static class Hit {
        Element offer, bank, shortBlock;
        double key;
    }

    Document search(String type, Map<String, String> query) throws Exception {
        String item = type.substring(0, type.length() - 1);
        String currency = query.get("currency");
        double sum = query.containsKey("sum") ? Double.parseDouble(query.get("sum")) : -1;
        int months = query.containsKey("period") ? months(query.get("period")) : -1;
        Document answer = newDocument();
        List<Hit> hits = new ArrayList<>();
        for (Element bank : banks) {
            for (Element offer : children(bank, type + "/" + item)) {
                if (!matches(type, offer, query))
                    continue;
                for (Element rate : children(offer, "rates/rate")) {
                    if (fits(rate, currency, sum, months) && instalmentFits(rate, query, sum)) {
                        Hit hit = new Hit();
                        hit.offer = offer;
                        hit.bank = bank;
                        hit.shortBlock = type.equals("deposits")
                                ? depositShort(answer, rate, sum, months) : creditShort(answer, rate, sum, months);
                        hit.key = "INCOME".equals(query.get("order"))
                                ? -number(hit.shortBlock, "income") : number(hit.shortBlock, "overpayment");
                        hits.add(hit);
                        break;
                    }
                }
            }
        }
        hits.sort(Comparator.comparingDouble(hit -> hit.key));
        Element root = answer.createElement(type);
        answer.appendChild(root);
        int start = Math.max(1, query.containsKey("start") ? Integer.parseInt(query.get("start")) : 1);
        int limit = query.containsKey("limit") ? Integer.parseInt(query.get("limit")) : hits.size();
        for (Hit hit : hits.subList(Math.min(start - 1, hits.size()), Math.min(start - 1 + limit, hits.size()))) {
            Element offer = (Element) answer.importNode(hit.offer, true);
            offer.appendChild(bankOnly(answer, hit.bank));
            offer.appendChild(hit.shortBlock);
            root.appendChild(offer);
        }
        return answer;
    }

    /** Every parameter the app sends narrows the offers by their own data. */
    private static boolean matches(String type, Element offer, Map<String, String> q) {
        if (q.containsKey("restrictions") && has(offer, "restrictions") != Boolean.parseBoolean(q.get("restrictions")))
            return false;
        if (type.equals("deposits")) {
            String minBalance = text(offer, "partial-withdrawal/min-balance");
            return (!q.containsKey("payment-of-interest") || q.get("payment-of-interest").equals(text(offer, "payment-of-interest")))
                    && (!flag(q, "capitalization") || Arrays.asList("YES", "CLIENT_CHOICE").contains(text(offer, "capitalization")))
                    && (!flag(q, "replenishment") || has(offer, "replenishment"))
                    && (!flag(q, "partial-withdrawal") || has(offer, "partial-withdrawal"))
                    && (!q.containsKey("min-balance") || minBalance == null
                        || Double.parseDouble(minBalance) <= Double.parseDouble(q.get("min-balance")))
                    && (!flag(q, "auto-prolongation") || "true".equals(text(offer, "auto-prolongation")))
                    && (!flag(q, "multicurrency") || "true".equals(text(offer, "multicurrency")))
                    && (!q.containsKey("pensionary")
                        || Boolean.parseBoolean(q.get("pensionary")) == "true".equals(text(offer, "pensionary")));
        }
        for (String key : new String[]{"purpose", "vehicle-type", "vendor-type", "age-type", "seller"}) {
            String asked = q.get(key);
            if (asked != null && !asked.equals("ANY") && !asked.equals(text(offer, key)) && !"ANY".equals(text(offer, key)))
                return false;
        }
        if (q.containsKey("advanced-repayment") && !repaymentAllows(q.get("advanced-repayment"), text(offer, "advanced-repayment/scheme")))
            return false;
        for (String[] insurance : INSURANCE) {
            if (flag(q, insurance[0]) && texts(offer, "insurance/requirements/requirement").contains(insurance[1]))
                return false;
        }
        boolean obligatoryProof = false;
        for (Element document : children(offer, "proof-of-income/documents/document"))
            obligatoryProof |= "OBLIGATORY".equals(document.getAttribute("required"));
        List<String> dwellings = texts(offer, "dwellings/dwelling");
        String scheme = text(offer, "payment/scheme");
        String pendency = text(offer, "decision-timing/application-pendency");
        return (!flag(q, "without-penalty") || !"true".equals(text(offer, "advanced-repayment/fee")))
                && (!flag(q, "without-moratorium") || !has(offer, "advanced-repayment/moratorium"))
                && (!flag(q, "without-pledge") || !"OBLIGATORY".equals(text(offer, "credit-security/pledge-need")))
                && (!flag(q, "without-guarantee") || !"OBLIGATORY".equals(text(offer, "credit-security/guarantee-need")))
                && (!flag(q, "without-additional-fee") || !has(offer, "comission"))
                && (!flag(q, "cash") || texts(offer, "additional-info/credit-delivery/methods/method").contains("CASH"))
                && (!"false".equals(q.get("proof-of-income")) || !obligatoryProof)
                && (!flag(q, "no-citizenship") || !"true".equals(text(offer, "debtor-requirements/citizenship")))
                && (!q.containsKey("payment-scheme") || q.get("payment-scheme").equals(scheme) || "CLIENT_CHOICE".equals(scheme))
                && (!q.containsKey("decision-period") || PENDENCY.indexOf(pendency == null ? "MORE_WEEK" : pendency)
                        <= PENDENCY.indexOf(q.get("decision-period")))
                && (!flag(q, "refinancing") || has(offer, "refinancing"))
                && (!flag(q, "state-program") || "true".equals(text(offer, "state-program")))
                && (!q.containsKey("dwelling") || dwellings.contains(q.get("dwelling")))
                && (!q.containsKey("dwelling-readiness") || q.get("dwelling-readiness").equals(text(offer, "dwelling-readiness")))
                && (!flag(q, "all-purpose-dwelling-pledge-credit") || dwellings.contains("ALL_PURPOSE_DWELLING_PLEDGE_CREDIT"));
    }

    private static boolean repaymentAllows(String asked, String scheme) {
        switch (asked) {
            case "WHOLE":
                return "ONE_PAYMENT_WHOLE_SUM".equals(scheme) || "PARTIAL_AND_WHOLE".equals(scheme);
            case "PARTIAL":
                return "ONLY_PARTIAL".equals(scheme) || "PARTIAL_AND_WHOLE".equals(scheme);
            case "PARTIAL_AND_WHOLE":
                return "PARTIAL_AND_WHOLE".equals(scheme);
            default:
                return true;
        }
    }

    /** The rate needs the asked currency, and its sum and period bounds must hold the request. */
    private static boolean fits(Element rate, String currency, double sum, int months) {
        if (currency != null && !currency.equals(text(rate, "currency")))
            return false;
        String minSum = text(rate, "min-sum"), maxSum = text(rate, "max-sum");
        String minPeriod = text(rate, "min-period"), maxPeriod = text(rate, "max-period");
        return (sum < 0 || ((minSum == null || Double.parseDouble(minSum) <= sum)
                        && (maxSum == null || sum <= Double.parseDouble(maxSum))))
                && (months < 0 || ((minPeriod == null || Integer.parseInt(minPeriod) <= months)
                        && (maxPeriod == null || months <= Integer.parseInt(maxPeriod))));
    }

    /** min-initial-instalment: a sum, or a percent with instalment-in-percents=true. */
    private static boolean instalmentFits(Element rate, Map<String, String> q, double sum) {
        if (!q.containsKey("min-initial-instalment"))
            return true;
        double percent = number(rate, "min-initial-instalment");
        double asked = Double.parseDouble(q.get("min-initial-instalment"));
        return flag(q, "instalment-in-percents") ? percent <= asked : percent / 100 * sum <= asked;
    }

    private static int months(String period) {
        String[] parts = period.trim().split(" ");
        if (parts.length == 1)
            return parts[0].startsWith("year") ? 12 : 1;
        int count = Integer.parseInt(parts[0]);
        return parts[1].startsWith("year") ? count * 12 : count;
    }

    private static Element depositShort(Document doc, Element rate, double sum, int months) {
        double value = number(rate, "value");
        Element block = doc.createElement("short");
        Element shortRate = child(doc, block, "rate", null);
        child(doc, shortRate, "value", format(value));
        child(doc, block, "period", String.valueOf(months)).setAttribute("interval", "month");
        child(doc, block, "income", format(sum * value / 100 * months / 12));
        return block;
    }

    private static Element creditShort(Document doc, Element rate, double sum, int months) {
        double min = number(rate, "min-value");
        double monthRate = min / 100 / 12;
        double payment = monthRate == 0 ? sum / months : sum * monthRate / (1 - Math.pow(1 + monthRate, -months));
        Element block = doc.createElement("short");
        Element shortRate = child(doc, block, "rate", null);
        child(doc, shortRate, "min-value", format(min));
        child(doc, shortRate, "max-value", format(number(rate, "max-value")));
        child(doc, block, "month-payment", format(payment));
        child(doc, block, "overpayment", format(payment * months - sum));
        child(doc, block, "first-payment", format(number(rate, "min-initial-instalment") / 100 * sum));
        return block;
    }

    /** The bank without its own offer lists. */
    private static Element bankOnly(Document doc, Element bank) {
        Element copy = (Element) doc.importNode(bank, true);
        for (String list : new String[]{"deposits", "credits", "autocredits", "mortgages"}) {
            for (Element offers : children(copy, list))
                copy.removeChild(offers);
        }
        return copy;
    }

    private static Element child(Document doc, Element parent, String name, String text) {
        Element element = doc.createElement(name);
        if (text != null)
            element.setTextContent(text);
        parent.appendChild(element);
        return element;
    }

    private static String format(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    private static boolean flag(Map<String, String> q, String key) {
        return q.containsKey(key) && !"false".equals(q.get(key));
    }

    /** The elements at a slash-separated path below the element. */
    private static List<Element> children(Element element, String path) {
        List<Element> level = new ArrayList<>();
        level.add(element);
        for (String name : path.split("/")) {
            List<Element> next = new ArrayList<>();
            for (Element parent : level) {
                for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
                    if (node instanceof Element && node.getNodeName().equals(name))
                        next.add((Element) node);
                }
            }
            level = next;
        }
        return level;
    }

    private static List<String> texts(Element element, String path) {
        List<String> texts = new ArrayList<>();
        for (Element child : children(element, path))
            texts.add(child.getTextContent().trim());
        return texts;
    }

    private static String text(Element element, String path) {
        List<String> texts = texts(element, path);
        return texts.isEmpty() ? null : texts.get(0);
    }

    private static boolean has(Element element, String path) {
        return !children(element, path).isEmpty();
    }

    private static double number(Element element, String path) {
        String text = text(element, path);
        return text == null ? 0 : Double.parseDouble(text);
    }

    private static Document newDocument() throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
    }

    private static byte[] bytes(Document document) throws Exception {
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        transformer.transform(new DOMSource(document), new StreamResult(out));
        return out.toByteArray();
    }
}
