/*
 * Builds, for each of the categories numbered 1 to 5, a two-level Topic tree and a custom lexicon
 * from database tables, and saves both to files. Each private doTopic method hangs one fixed
 * branch of subtopics under a shared root and records every leaf in a shared Hashtable keyed by
 * five-digit topic code strings; doAllTopics runs them all. main then looks up each lexeme's code
 * in that table to file the lexeme under its leaf, prunes subtopics left with neither lexemes nor
 * subtopics, and saves the tree. The tree and table are built again on every pass, because added
 * lexemes and pruning change them.
 */
package standup.authoring.dbbuild;

import java.io.File;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import standup.lexicon.CustomLexicon;
import standup.lexicon.Dictionary;
import standup.lexicon.LexiconException;
import standup.lexicon.Topic;
import standup.sql.SQLUtils;

/**
 * Has no fields, so an instance only gives main something to call the tree-building and pruning
 * methods on. All state that passes between steps is the root Topic and the code table, handed in
 * as arguments.
 */
public class CustomLexiconsAndTopicBuilder {
    /**
     * Adds the "people" branch: one node whose parent is root, attached to root, then eleven
     * leaves whose parent is that node, each attached to it and put into codehash under a key that
     * starts with "01". Every doTopic method repeats this order of construct, attach, then
     * register. A leaf that is attached but never registered stays in the tree, yet main can never
     * file a lexeme under it, so pruneKids will always drop it.
     */
    private void doTopic1(Topic root, Hashtable<String, Topic> codehash)
            throws LexiconException {
        // The branch node itself never goes into codehash, so main can file lexemes only under
        // this branch's leaves and never directly under "people".
        Topic node = new Topic(root, "people", "3001005005");
        root.addSubtopic(node);
        Topic child;
        child = new Topic(node, "family", "3001001020");
        node.addSubtopic(child);
        // Hashtable.put replaces any earlier entry with the same key. A key repeated in any
        // doTopic method would therefore leave the earlier leaf unreachable from main. Here every
        // key begins with the method's own number ("01"), which keeps the keys of different
        // branches apart.
        codehash.put("01001", child);
        // The code string given here is also given to the "story" leaf in doTopic90. main never
        // looks Topics up by this string, only by codehash key, so two Topics sharing one string
        // stay separate.
        child = new Topic(node, "fantasy, story", "3090050007");
        node.addSubtopic(child);
        codehash.put("01030", child);
        child = new Topic(node, "friends, neighbours", "3001020002");
        node.addSubtopic(child);
        codehash.put("01020", child);
        child = new Topic(node, "general", "3301005054");
        node.addSubtopic(child);
        codehash.put("01005", child);
        child = new Topic(node, "people national", "3301020014");
        node.addSubtopic(child);
        codehash.put("01045", child);
        child = new Topic(node, "people specific", "3001005004");
        node.addSubtopic(child);
        codehash.put("01040", child);
        child = new Topic(node, "person female adult", "3001005019");
        node.addSubtopic(child);
        codehash.put("01073", child);
        child = new Topic(node, "person female young", "3001005017");
        node.addSubtopic(child);
        codehash.put("01072", child);
        child = new Topic(node, "person male adult", "3001005020");
        node.addSubtopic(child);
        codehash.put("01071", child);
        child = new Topic(node, "person male young", "3001005011");
        node.addSubtopic(child);
        codehash.put("01070", child);
        child = new Topic(node, "workers jobs", "3057005001");
        node.addSubtopic(child);
        codehash.put("01010", child);
    }

    /**
     * Adds the "bodies" branch with five leaves registered under keys beginning "02".
     */
    private void doTopic2(Topic root, Hashtable<String, Topic> codehash)
            throws LexiconException {
        Topic node = new Topic(root, "bodies", "3002001003");
        root.addSubtopic(node);
        Topic child;
        child = new Topic(node, "description", "3002001053");
        node.addSubtopic(child);
        codehash.put("02031", child);
        child = new Topic(node, "functions", "4003070002");
        node.addSubtopic(child);
        codehash.put("02040", child);
        child = new Topic(node, "hygiene, grooming", "2002030068");
        node.addSubtopic(child);
        codehash.put("02030", child);
        // This leaf gets the same code string as its parent node "bodies". They are still two
        // Topic objects, and only the leaf is registered, under "02001".
        child = new Topic(node, "main body parts", "3002001003");
        node.addSubtopic(child);
        codehash.put("02001", child);
        child = new Topic(node, "sex education", "3002010004");
        node.addSubtopic(child);
        codehash.put("02010", child);
    }

    /**
     * Adds the "medical" branch with seven leaves under "03" keys. Keys do not follow the order in
     * which leaves are added: "03060" is registered first and "03010" last.
     */
    private void doTopic3(Topic root, Hashtable<String, Topic> codehash)
            throws LexiconException {
        Topic node = new Topic(root, "medical", "3003040022");
        root.addSubtopic(node);
        Topic child;
        child = new Topic(node, "aids, mobility", "4023001152");
        node.addSubtopic(child);
        codehash.put("03060", child);
        child = new Topic(node, "equipment", "3003020003");
        node.addSubtopic(child);
        codehash.put("03020", child);
        child = new Topic(node, "first aid", "3003050002");
        node.addSubtopic(child);
        codehash.put("03050", child);
        child = new Topic(node, "illnesses", "4003030026");
        node.addSubtopic(child);
        codehash.put("03030", child);
        child = new Topic(node, "medicine, therapies", "3003040039");
        node.addSubtopic(child);
        codehash.put("03040", child);
        child = new Topic(node, "people", "3003001000");
        node.addSubtopic(child);
        codehash.put("03001", child);
        child = new Topic(node, "places", "3003010001");
        node.addSubtopic(child);
        codehash.put("03010", child);
    }

    /**
     * Adds the "clothes" branch with five leaves under "04" keys.
     */
    private void doTopic4(Topic root, Hashtable<String, Topic> codehash)
            throws LexiconException {
        Topic node = new Topic(root, "clothes", "3304001007");
        root.addSubtopic(node);
        Topic child;
        child = new Topic(node, "accessories", "3004030055");
        node.addSubtopic(child);
        codehash.put("04030", child);
        // The "general clothes" leaf repeats its parent's code string. A lexeme tagged "04001"
        // lands on this leaf, never on the "clothes" node.
        child = new Topic(node, "general clothes", "3304001007");
        node.addSubtopic(child);
        codehash.put("04001", child);
        child = new Topic(node, "parts, clothes and dressing", "3104001024");
        node.addSubtopic(child);
        codehash.put("04040", child);
        child = new Topic(node, "special", "3004020016");
        node.addSubtopic(child);
        codehash.put("04020", child);
        child = new Topic(node, "underclothes", "3304010010");
        node.addSubtopic(child);
        codehash.put("04010", child);
    }

    /**
     * Adds the "emotions" branch with three leaves under "05" keys.
     */
    private void doTopic5(Topic root, Hashtable<String, Topic> codehash)
            throws LexiconException {
        Topic node = new Topic(root, "emotions", "3305010051");
        root.addSubtopic(node);
        Topic child;
        child = new Topic(node, "feelings", "2080001055");
        node.addSubtopic(child);
        codehash.put("05001", child);
        // Shares its code string with the "relationships" leaf of doTopic84. Lexemes tagged
        // "05020" and "84040" still go to different Topics, because lookup uses the key.
        child = new Topic(node, "relationships", "3001020017");
        node.addSubtopic(child);
        codehash.put("05020", child);
        child = new Topic(node, "states, actions", "4005001020");
        node.addSubtopic(child);
        codehash.put("05010", child);
    }

    /**
     * Adds the "animals" branch with thirteen leaves under "10" keys.
     */
    private void doTopic10(Topic root, Hashtable<String, Topic> codehash)
            throws LexiconException {
        Topic node = new Topic(root, "animals", "3310040008");
        root.addSubtopic(node);
        Topic child;
        child = new Topic(node, "animal food", "3040030061");
        node.addSubtopic(child);
        codehash.put("10051", child);
        child = new Topic(node, "animal homes, places", "3012035041");
        node.addSubtopic(child);
        codehash.put("10050", child);
        child = new Topic(node, "aquatic", "3010025002");
        node.addSubtopic(child);
        codehash.put("10025", child);
        child = new Topic(node, "birds", "3010030006");
        node.addSubtopic(child);
        codehash.put("10030", child);
        child = new Topic(node, "body parts", "3010060002");
        node.addSubtopic(child);
        codehash.put("10060", child);
        child = new Topic(node, "dinosaurs", "3010045001");
        node.addSubtopic(child);
        codehash.put("10045", child);
        // This code string also appears on the "farm" leaf of doTopic12. The keys "10001" and
        // "12030" differ, so a lexeme tagged with one of them is filed in only one branch.
        child = new Topic(node, "domestic, farm", "3012030017");
        node.addSubtopic(child);
        codehash.put("10001", child);
        child = new Topic(node, "equipment", "3010070011");
        node.addSubtopic(child);
        codehash.put("10070", child);
        child = new Topic(node, "fantasy animal", "3010071006");
        node.addSubtopic(child);
        codehash.put("10071", child);
        child = new Topic(node, "general", "3310001023");
        node.addSubtopic(child);
        codehash.put("10040", child);
        child = new Topic(node, "insects", "3310020017");
        node.addSubtopic(child);
        codehash.put("10020", child);
        child = new Topic(node, "reptiles, amphibians", "3310035012");
        node.addSubtopic(child);
        codehash.put("10035", child);
        child = new Topic(node, "wild", "4010010061");
        node.addSubtopic(child);
        codehash.put("10010", child);
    }

    /**
     * Adds the "environment" branch with twelve leaves under "12" keys.
     */
    private void doTopic12(Topic root, Hashtable<String, Topic> codehash)
            throws LexiconException {
        Topic node = new Topic(root, "environment", "3312035014");
        root.addSubtopic(node);
        Topic child;
        child = new Topic(node, "countryside", "3012035005");
        node.addSubtopic(child);
        codehash.put("12035", child);
        child = new Topic(node, "farm", "3012030017");
        node.addSubtopic(child);
        codehash.put("12030", child);
        child = new Topic(node, "flowers, plants", "3012001013");
        node.addSubtopic(child);
        codehash.put("12001", child);
        child = new Topic(node, "garden", "3012010006");
        node.addSubtopic(child);
        codehash.put("12010", child);
        child = new Topic(node, "general", "3012035006");
        node.addSubtopic(child);
        codehash.put("12090", child);
        child = new Topic(node, "parts of plants", "3012002002");
        node.addSubtopic(child);
        codehash.put("12002", child);
        child = new Topic(node, "sea, seaside", "3012040001");
        node.addSubtopic(child);
        codehash.put("12040", child);
        child = new Topic(node, "space", "3012070006");
        node.addSubtopic(child);
        codehash.put("12070", child);
        child = new Topic(node, "star signs", "3031070003");
        node.addSubtopic(child);
        codehash.put("12071", child);
        // The "town roads" leaf belongs to this branch under key "12020", not to the "places"
        // branch built by doTopic15.
        child = new Topic(node, "town roads", "3015001000");
        node.addSubtopic(child);
        codehash.put("12020", child);
        child = new Topic(node, "weather", "3012050028");
        node.addSubtopic(child);
        codehash.put("12050", child);
        child = new Topic(node, "world", "3012060000");
        node.addSubtopic(child);
        codehash.put("12060", child);
    }

    /**
     * Adds the "places" branch, the largest here, with nineteen leaves under "15" keys. Many of
     * them are country-specific, and their keys run from "15036" to "15053" with gaps.
     */
    private void doTopic15(Topic root, Hashtable<String, Topic> codehash)
            throws LexiconException {
        Topic node = new Topic(root, "places", "3082010028");
        root.addSubtopic(node);
        Topic child;
        child = new Topic(node, "capitals", "3015001050");
        node.addSubtopic(child);
        codehash.put("15039", child);
        child = new Topic(node, "cities", "3015001011");
        node.addSubtopic(child);
        codehash.put("15038", child);
        child = new Topic(node, "general", "3080060009");
        node.addSubtopic(child);
        codehash.put("15020", child);
        child = new Topic(node, "park, zoo", "3015010005");
        node.addSubtopic(child);
        codehash.put("15010", child);
        // Shares its code string with the "continents" leaf of doTopic17; key "15036" keeps them
        // apart.
        child = new Topic(node, "regions", "3317002024");
        node.addSubtopic(child);
        codehash.put("15036", child);
        child = new Topic(node, "specific Australia", "3017002191");
        node.addSubtopic(child);
        codehash.put("15043", child);
        child = new Topic(node, "specific Brazil", "3017001051");
        node.addSubtopic(child);
        codehash.put("15046", child);
        child = new Topic(node, "specific Canada", "3017002010");
        node.addSubtopic(child);
        codehash.put("15053", child);
        child = new Topic(node, "specific Danish", "3017001006");
        node.addSubtopic(child);
        codehash.put("15045", child);
        child = new Topic(node, "specific Finland", "3017001009");
        node.addSubtopic(child);
        codehash.put("15050", child);
        child = new Topic(node, "specific French", "3017001010");
        node.addSubtopic(child);
        codehash.put("15042", child);
        // Shares its code string with the "flags" leaf of doTopic17; the keys "15021" and "17001"
        // decide where a lexeme goes.
        child = new Topic(node, "specific general", "3090040026");
        node.addSubtopic(child);
        codehash.put("15021", child);
        child = new Topic(node, "specific India", "3017001012");
        node.addSubtopic(child);
        codehash.put("15047", child);
        child = new Topic(node, "specific Ireland", "3017002035");
        node.addSubtopic(child);
        codehash.put("15044", child);
        child = new Topic(node, "specific Israel", "3017001032");
        node.addSubtopic(child);
        codehash.put("15051", child);
        child = new Topic(node, "specific UK", "3017002009");
        node.addSubtopic(child);
        codehash.put("15040", child);
        child = new Topic(node, "specific US", "3017001026");
        node.addSubtopic(child);
        codehash.put("15041", child);
        child = new Topic(node, "town, village", "3015001007");
        node.addSubtopic(child);
        codehash.put("15001", child);
        child = new Topic(node, "towns", "3015001005");
        node.addSubtopic(child);
        codehash.put("15037", child);
    }

    /**
     * Adds the "countries" branch with eight leaves under "17" keys.
     */
    private void doTopic17(Topic root, Hashtable<String, Topic> codehash)
            throws LexiconException {
        Topic node = new Topic(root, "countries", "3082030028");
        root.addSubtopic(node);
        Topic child;
        child = new Topic(node, "continents", "3317002024");
        node.addSubtopic(child);
        codehash.put("17010", child);
        // This leaf has the same label as its parent node but a different code string. It is a
        // separate Topic registered under "17002".
        child = new Topic(node, "countries", "3317002033");
        node.addSubtopic(child);
        codehash.put("17002", child);
        child = new Topic(node, "cultural Brazil", "3022040032");
        node.addSubtopic(child);
        codehash.put("17046", child);
        child = new Topic(node, "cultural UK", "3040031005");
        node.addSubtopic(child);
        codehash.put("17040", child);
        child = new Topic(node, "cultural US", "3020030002");
        node.addSubtopic(child);
        codehash.put("17041", child);
        child = new Topic(node, "flags", "3090040026");
        node.addSubtopic(child);
        codehash.put("17001", child);
        child = new Topic(node, "national", "3082040069");
        node.addSubtopic(child);
        codehash.put("17020", child);
        child = new Topic(node, "nationals", "3070050038");
        node.addSubtopic(child);
        codehash.put("17003", child);
    }

    /**
     * Adds the "sports" branch with six leaves under "20" keys. One leaf, under key "20001",
     * repeats the branch label.
     */
    private void doTopic20(Topic root, Hashtable<String, Topic> codehash)
            throws LexiconException {
        Topic node = new Topic(root, "sports", "3320001079");
        root.addSubtopic(node);
        Topic child;
        child = new Topic(node, "action", "2022030041");
        node.addSubtopic(child);
        codehash.put("20020", child);
        child = new Topic(node, "equipment", "3020030001");
        node.addSubtopic(child);
        codehash.put("20030", child);
        child = new Topic(node, "events", "3020040010");
        node.addSubtopic(child);
        codehash.put("20050", child);
        child = new Topic(node, "people", "3020001036");
        node.addSubtopic(child);
        codehash.put("20010", child);
        child = new Topic(node, "places", "3020040004");
        node.addSubtopic(child);
        codehash.put("20040", child);
        child = new Topic(node, "sports", "3020001005");
        node.addSubtopic(child);
        codehash.put("20001", child);
    }

    /**
     * Adds the "recreation" branch with eight leaves under "22" keys.
     */
    private void doTopic22(Topic root, Hashtable<String, Topic> codehash)
            throws LexiconException {
        Topic node = new Topic(root, "recreation", "3022001003");
        root.addSubtopic(node);
        Topic child;
        child = new Topic(node, "arts, crafts", "3322002028");
        node.addSubtopic(child);
        codehash.put("22002", child);
        child = new Topic(node, "entertainments", "3122050007");
        node.addSubtopic(child);
        codehash.put("22050", child);
        child = new Topic(node, "hobbies, activities", "3322001008");
        node.addSubtopic(child);
        codehash.put("22001", child);
        child = new Topic(node, "holidays, items", "3022060010");
        node.addSubtopic(child);
        codehash.put("22060", child);
        child = new Topic(node, "music", "3322040012");
        node.addSubtopic(child);
        codehash.put("22040", child);
        child = new Topic(node, "places", "3070050018");
        node.addSubtopic(child);
        codehash.put("22020", child);
        child = new Topic(node, "toys, games", "3322030068");
        node.addSubtopic(child);
        codehash.put("22030", child);
        child = new Topic(node, "TV, film, hi-fi", "3022010014");
        node.addSubtopic(child);
        codehash.put("22010", child);
    }

    /**
     * Adds the "actions" branch with only two leaves, under keys "23001" and "23002".
     */
    private void doTopic23(Topic root, Hashtable<String, Topic> codehash)
            throws LexiconException {
        Topic node = new Topic(root, "actions", "2023002092");
        root.addSubtopic(node);
        Topic child;
        // Shares its code string with the "actions" leaf of the history branch in doTopic88.
        child = new Topic(node, "general, adv", "3023002145");
        node.addSubtopic(child);
        codehash.put("23002", child);
        child = new Topic(node, "involving people", "3084002000");
        node.addSubtopic(child);
        codehash.put("23001", child);
    }

    /**
     * Adds the "space and position" branch with three leaves under "30" keys.
     */
    private void doTopic30(Topic root, Hashtable<String, Topic> codehash)
            throws LexiconException {
        Topic node = new Topic(root, "space and position", "5330010020");
        root.addSubtopic(node);
        Topic child;
        child = new Topic(node, "direction", "3030001010");
        node.addSubtopic(child);
        codehash.put("30001", child);
        child = new Topic(node, "position", "5330001005");
        node.addSubtopic(child);
        codehash.put("30010", child);
        child = new Topic(node, "relative", "7030010002");
        node.addSubtopic(child);
        codehash.put("30030", child);
    }

    /**
     * Adds the "time" branch with eight leaves under "31" keys.
     */
    private void doTopic31(Topic root, Hashtable<String, Topic> codehash)
            throws LexiconException {
        Topic node = new Topic(root, "time", "3031001007");
        root.addSubtopic(node);
        Topic child;
        child = new Topic(node, "comparative", "7031001034");
        node.addSubtopic(child);
        codehash.put("31001", child);
        child = new Topic(node, "days, months", "3031040031");
        node.addSubtopic(child);
        codehash.put("31040", child);
        child = new Topic(node, "devices", "3031070005");
        node.addSubtopic(child);
        codehash.put("31070", child);
        child = new Topic(node, "event times", "3031070007");
        node.addSubtopic(child);
        codehash.put("31030", child);
        child = new Topic(node, "seasons, years", "3131050015");
        node.addSubtopic(child);
        codehash.put("31050", child);
        child = new Topic(node, "specific", "3031010024");
        node.addSubtopic(child);
        codehash.put("31020", child);
        child = new Topic(node, "specific days", "3031040027");
        node.addSubtopic(child);
        codehash.put("31060", child);
        child = new Topic(node, "units", "3031010023");
        node.addSubtopic(child);
        codehash.put("31010", child);
    }

    /**
     * Adds the "size" branch with four leaves under "32" keys.
     */
    private void doTopic32(Topic root, Hashtable<String, Topic> codehash)
            throws LexiconException {
        Topic node = new Topic(root, "size", "3032010128");
        root.addSubtopic(node);
        Topic child;
        child = new Topic(node, "comparative", "3032010049");
        node.addSubtopic(child);
        codehash.put("32020", child);
        child = new Topic(node, "measuring", "2032030002");
        node.addSubtopic(child);
        codehash.put("32030", child);
        // Shares its code string with the "processes" leaf in doTopic87; key "32001" selects this
        // one.
        child = new Topic(node, "numbers, units", "3032030001");
        node.addSubtopic(child);
        codehash.put("32001", child);
        child = new Topic(node, "size, quantity", "2032030006");
        node.addSubtopic(child);
        codehash.put("32010", child);
    }

    /**
     * Adds the "shape" branch with two leaves under "33" keys.
     */
    private void doTopic33(Topic root, Hashtable<String, Topic> codehash)
            throws LexiconException {
        Topic node = new Topic(root, "shape", "3333001006");
        root.addSubtopic(node);
        Topic child;
        child = new Topic(node, "descriptions", "3087015029");
        node.addSubtopic(child);
        codehash.put("33010", child);
        child = new Topic(node, "shapes", "3033001014");
        node.addSubtopic(child);
        codehash.put("33001", child);
    }

    /**
     * Adds the "colour and appearance" branch with two leaves under "34" keys.
     */
    private void doTopic34(Topic root, Hashtable<String, Topic> codehash)
            throws LexiconException {
        Topic node = new Topic(root, "colour and appearance", "2082040028");
        root.addSubtopic(node);
        Topic child;
        child = new Topic(node, "colour names", "3034001018");
        node.addSubtopic(child);
        codehash.put("34001", child);
        child = new Topic(node, "descriptions", "3022002054");
        node.addSubtopic(child);
        codehash.put("34010", child);
    }

    /**
     * Adds the "materials" branch with three leaves under "35" keys. One leaf repeats the branch
     * label under key "35001".
     */
    private void doTopic35(Topic root, Hashtable<String, Topic> codehash)
            throws LexiconException {
        Topic node = new Topic(root, "materials", "3335001015");
        root.addSubtopic(node);
        Topic child;
        child = new Topic(node, "properties", "3035020008");
        node.addSubtopic(child);
        codehash.put("35020", child);
        child = new Topic(node, "qualities, texture", "2023002019");
        node.addSubtopic(child);
        codehash.put("35010", child);
        child = new Topic(node, "materials", "3035001004");
        node.addSubtopic(child);
        codehash.put("35001", child);
    }

    /**
     * Adds the "sound, temperature" branch with two leaves under "36" keys.
     */
    private void doTopic36(Topic root, Hashtable<String, Topic> codehash)
            throws LexiconException {
        Topic node = new Topic(root, "sound, temperature", "3090040088");
        root.addSubtopic(node);
        Topic child;
        child = new Topic(node, "sound", "3036001006");
        node.addSubtopic(child);
        codehash.put("36001", child);
        child = new Topic(node, "temperature", "3087001032");
        node.addSubtopic(child);
        codehash.put("36010", child);
    }

    /**
     * Adds the "food" branch with seven leaves under "40" keys. Among them are the neighbouring
     * keys "40030" and "40031", which map to different leaves.
     */
    private void doTopic40(Topic root, Hashtable<String, Topic> codehash)
            throws LexiconException {
        Topic node = new Topic(root, "food", "3341001028");
        root.addSubtopic(node);
        Topic child;
        child = new Topic(node, "dessert, snacks", "3040040107");
        node.addSubtopic(child);
        codehash.put("40040", child);
        child = new Topic(node, "drink", "3040001022");
        node.addSubtopic(child);
        codehash.put("40001", child);
        child = new Topic(node, "fruits, vegetables", "3340010074");
        node.addSubtopic(child);
        codehash.put("40010", child);
        child = new Topic(node, "general", "3340030055");
        node.addSubtopic(child);
        codehash.put("40030", child);
        child = new Topic(node, "meat, fish", "3040020017");
        node.addSubtopic(child);
        codehash.put("40020", child);
        child = new Topic(node, "ready meals", "3040030155");
        node.addSubtopic(child);
        codehash.put("40031", child);
        child = new Topic(node, "sauces, herbs", "3040050003");
        node.addSubtopic(child);
        codehash.put("40050", child);
    }

    /**
     * Adds the "cooking, eating" branch with five leaves under "41" keys.
     */
    private void doTopic41(Topic root, Hashtable<String, Topic> codehash)
            throws LexiconException {
        Topic node = new Topic(root, "cooking, eating", "2041010005");
        root.addSubtopic(node);
        Topic child;
        child = new Topic(node, "catering", "3001010039");
        node.addSubtopic(child);
        codehash.put("41040", child);
        child = new Topic(node, "eating", "2041030007");
        node.addSubtopic(child);
        codehash.put("41030", child);
        child = new Topic(node, "objects", "3041001052");
        node.addSubtopic(child);
        codehash.put("41001", child);
        // This leaf is labelled "packaging", the label that main's closing message asks to be
        // given again to doTopic60's branch node, which is created as "packaging2".
        child = new Topic(node, "packaging", "3040001070");
        node.addSubtopic(child);
        codehash.put("41020", child);
        child = new Topic(node, "processes", "2041010006");
        node.addSubtopic(child);
        codehash.put("41010", child);
    }

    /**
     * Adds the "buildings" branch with five leaves under "50" keys.
     */
    private void doTopic50(Topic root, Hashtable<String, Topic> codehash)
            throws LexiconException {
        Topic node = new Topic(root, "buildings", "3050001007");
        root.addSubtopic(node);
        Topic child;
        child = new Topic(node, "general", "3050001025");
        node.addSubtopic(child);
        codehash.put("50001", child);
        child = new Topic(node, "items in on", "3050030033");
        node.addSubtopic(child);
        codehash.put("50040", child);
        child = new Topic(node, "office", "3082001028");
        node.addSubtopic(child);
        codehash.put("50020", child);
        child = new Topic(node, "parts of", "3050030004");
        node.addSubtopic(child);
        codehash.put("50030", child);
        child = new Topic(node, "specific", "3050001036");
        node.addSubtopic(child);
        codehash.put("50010", child);
    }

    /**
     * Adds the "home, interiors" branch with nine leaves under "55" keys.
     */
    private void doTopic55(Topic root, Hashtable<String, Topic> codehash)
            throws LexiconException {
        Topic node = new Topic(root, "home, interiors", "3050030034");
        root.addSubtopic(node);
        Topic child;
        child = new Topic(node, "baby equipment", "3041001046");
        node.addSubtopic(child);
        codehash.put("55060", child);
        child = new Topic(node, "bathroom", "3055001009");
        node.addSubtopic(child);
        codehash.put("55014", child);
        child = new Topic(node, "domestic items", "3041001000");
        node.addSubtopic(child);
        codehash.put("55051", child);
        child = new Topic(node, "domestic process", "2055050001");
        node.addSubtopic(child);
        codehash.put("55050", child);
        child = new Topic(node, "equipment", "3055051010");
        node.addSubtopic(child);
        codehash.put("55040", child);
        child = new Topic(node, "fixtures", "3055010045");
        node.addSubtopic(child);
        codehash.put("55012", child);
        child = new Topic(node, "furniture", "3355010023");
        node.addSubtopic(child);
        codehash.put("55010", child);
        // Shares its code string with the "garden" leaf of doTopic12; key "55030" keeps it
        // separate.
        child = new Topic(node, "garage, garden", "3012010006");
        node.addSubtopic(child);
        codehash.put("55030", child);
        child = new Topic(node, "living places", "3055001006");
        node.addSubtopic(child);
        codehash.put("55001", child);
    }

    /**
     * Adds the "work, equipment" branch with six leaves under "57" keys.
     */
    private void doTopic57(Topic root, Hashtable<String, Topic> codehash)
            throws LexiconException {
        Topic node = new Topic(root, "work, equipment", "2023001069");
        root.addSubtopic(node);
        Topic child;
        child = new Topic(node, "construction", "3057040013");
        node.addSubtopic(child);
        codehash.put("57040", child);
        child = new Topic(node, "electrical", "4087010005");
        node.addSubtopic(child);
        codehash.put("57030", child);
        // "empty" is only a label. pruneKids tests subtopic and lexeme counts, so this leaf is
        // kept whenever a lexeme tagged "57020" reaches it.
        child = new Topic(node, "empty", "4032010027");
        node.addSubtopic(child);
        codehash.put("57020", child);
        child = new Topic(node, "paint, decorating, plumbing", "3057010022");
        node.addSubtopic(child);
        codehash.put("57010", child);
        child = new Topic(node, "tools, items", "3357001030");
        node.addSubtopic(child);
        codehash.put("57001", child);
        child = new Topic(node, "work, jobs", "3057005001");
        node.addSubtopic(child);
        codehash.put("57005", child);
    }

    /**
     * Adds a branch with four leaves under "60" keys. Its node is labelled "packaging2", and
     * main's final message says to rename it "packaging" after the files are written.
     */
    private void doTopic60(Topic root, Hashtable<String, Topic> codehash)
            throws LexiconException {
        Topic node = new Topic(root, "packaging2", "2060030000");
        root.addSubtopic(node);
        Topic child;
        child = new Topic(node, "actions", "2060030001");
        node.addSubtopic(child);
        codehash.put("60030", child);
        child = new Topic(node, "container types", "3060001006");
        node.addSubtopic(child);
        codehash.put("60001", child);
        child = new Topic(node, "containers", "3060001007");
        node.addSubtopic(child);
        codehash.put("60010", child);
        child = new Topic(node, "containers specific", "3060001000");
        node.addSubtopic(child);
        codehash.put("60020", child);
    }

    /**
     * Adds the "shops, business, organisations" branch with seven leaves under "65" keys. The
     * node's constructor call spans two lines.
     */
    private void doTopic65(Topic root, Hashtable<String, Topic> codehash)
            throws LexiconException {
        Topic node = new Topic(root, "shops, business, organisations",
                "3065050003");
        root.addSubtopic(node);
        Topic child;
        child = new Topic(node, "equipment", "3065030008");
        node.addSubtopic(child);
        codehash.put("65020", child);
        child = new Topic(node, "large shops", "3065010001");
        node.addSubtopic(child);
        codehash.put("65010", child);
        child = new Topic(node, "logos", "3065040002");
        node.addSubtopic(child);
        codehash.put("65041", child);
        child = new Topic(node, "organisations", "3065050018");
        node.addSubtopic(child);
        codehash.put("65050", child);
        child = new Topic(node, "shopping", "2065030007");
        node.addSubtopic(child);
        codehash.put("65030", child);
        child = new Topic(node, "small shops", "3065001022");
        node.addSubtopic(child);
        codehash.put("65001", child);
        child = new Topic(node, "specific shops", "3065001034");
        node.addSubtopic(child);
        codehash.put("65040", child);
    }

    /**
     * Adds the "money" branch with four leaves under "68" keys.
     */
    private void doTopic68(Topic root, Hashtable<String, Topic> codehash)
            throws LexiconException {
        Topic node = new Topic(root, "money", "3068001012");
        root.addSubtopic(node);
        Topic child;
        child = new Topic(node, "Australian money", "3017001000");
        node.addSubtopic(child);
        codehash.put("68043", child);
        child = new Topic(node, "banking", "3068010000");
        node.addSubtopic(child);
        codehash.put("68010", child);
        child = new Topic(node, "currency", "3068001020");
        node.addSubtopic(child);
        codehash.put("68001", child);
        child = new Topic(node, "handling, spending", "2068020032");
        node.addSubtopic(child);
        codehash.put("68020", child);
    }

    /**
     * Adds the "transport" branch with six leaves under "70" keys.
     */
    private void doTopic70(Topic root, Hashtable<String, Topic> codehash)
            throws LexiconException {
        Topic node = new Topic(root, "transport", "3370001050");
        root.addSubtopic(node);
        Topic child;
        child = new Topic(node, "events, places", "3015001043");
        node.addSubtopic(child);
        codehash.put("70030", child);
        child = new Topic(node, "parts", "3070010029");
        node.addSubtopic(child);
        codehash.put("70010", child);
        child = new Topic(node, "road signs", "3070020010");
        node.addSubtopic(child);
        codehash.put("70020", child);
        child = new Topic(node, "safety", "3070050059");
        node.addSubtopic(child);
        codehash.put("70040", child);
        child = new Topic(node, "travel", "2070050017");
        node.addSubtopic(child);
        codehash.put("70050", child);
        child = new Topic(node, "vehicles", "3370001055");
        node.addSubtopic(child);
        codehash.put("70001", child);
    }

    /**
     * Adds the "knowledge communication" branch with ten leaves under "80" keys.
     */
    private void doTopic80(Topic root, Hashtable<String, Topic> codehash)
            throws LexiconException {
        Topic node = new Topic(root, "knowledge communication", "2080010002");
        root.addSubtopic(node);
        Topic child;
        child = new Topic(node, "aids", "3080040078");
        node.addSubtopic(child);
        codehash.put("80030", child);
        child = new Topic(node, "assessment, testing", "3080001121");
        node.addSubtopic(child);
        codehash.put("80070", child);
        child = new Topic(node, "communication", "2080010007");
        node.addSubtopic(child);
        codehash.put("80010", child);
        child = new Topic(node, "computer internet", "3080040012");
        node.addSubtopic(child);
        codehash.put("80040", child);
        child = new Topic(node, "gestures", "2080002003");
        node.addSubtopic(child);
        codehash.put("80002", child);
        child = new Topic(node, "mail", "2080050003");
        node.addSubtopic(child);
        codehash.put("80050", child);
        child = new Topic(node, "media, phone", "3080020028");
        node.addSubtopic(child);
        codehash.put("80020", child);
        child = new Topic(node, "news, information", "3080060000");
        node.addSubtopic(child);
        codehash.put("80060", child);
        child = new Topic(node, "states, qualities", "2080001033");
        node.addSubtopic(child);
        codehash.put("80004", child);
        child = new Topic(node, "think, learn", "2080001005");
        node.addSubtopic(child);
        codehash.put("80001", child);
    }

    /**
     * Adds the "education, office" branch with eight leaves under "82" keys.
     */
    private void doTopic82(Topic root, Hashtable<String, Topic> codehash)
            throws LexiconException {
        Topic node = new Topic(root, "education, office", "3082010031");
        root.addSubtopic(node);
        Topic child;
        child = new Topic(node, "equipment", "3022010064");
        node.addSubtopic(child);
        codehash.put("82030", child);
        child = new Topic(node, "events, times", "3082020003");
        node.addSubtopic(child);
        codehash.put("82060", child);
        child = new Topic(node, "grammar, language", "3082010037");
        node.addSubtopic(child);
        codehash.put("82050", child);
        child = new Topic(node, "letters", "3082050077");
        node.addSubtopic(child);
        codehash.put("82051", child);
        // This leaf has the same label and code string as the "people" branch node built by
        // doTopic1. It is a different object, reachable from main only through key "82020".
        child = new Topic(node, "people", "3001005005");
        node.addSubtopic(child);
        codehash.put("82020", child);
        child = new Topic(node, "places", "3315001004");
        node.addSubtopic(child);
        codehash.put("82001", child);
        child = new Topic(node, "subjects", "3382010048");
        node.addSubtopic(child);
        codehash.put("82010", child);
        child = new Topic(node, "writing, documents", "2080001095");
        node.addSubtopic(child);
        codehash.put("82040", child);
    }

    /**
     * Adds the "community, social" branch with eleven leaves under "84" keys.
     */
    private void doTopic84(Topic root, Hashtable<String, Topic> codehash)
            throws LexiconException {
        Topic node = new Topic(root, "community, social", "3001020015");
        root.addSubtopic(node);
        Topic child;
        child = new Topic(node, "advocacy, community", "3084010075");
        node.addSubtopic(child);
        codehash.put("84010", child);
        child = new Topic(node, "awards", "3184060001");
        node.addSubtopic(child);
        codehash.put("84060", child);
        child = new Topic(node, "care", "3084030023");
        node.addSubtopic(child);
        codehash.put("84030", child);
        child = new Topic(node, "event, actions", "2023001280");
        node.addSubtopic(child);
        codehash.put("84002", child);
        child = new Topic(node, "government, politics, law", "3084050002");
        node.addSubtopic(child);
        codehash.put("84050", child);
        child = new Topic(node, "helping people", "2023001049");
        node.addSubtopic(child);
        codehash.put("84005", child);
        child = new Topic(node, "places", "3050001020");
        node.addSubtopic(child);
        codehash.put("84001", child);
        child = new Topic(node, "processes", "2084010014");
        node.addSubtopic(child);
        codehash.put("84070", child);
        child = new Topic(node, "relationships", "3001020017");
        node.addSubtopic(child);
        codehash.put("84040", child);
        child = new Topic(node, "social services", "3001010110");
        node.addSubtopic(child);
        codehash.put("84020", child);
        child = new Topic(node, "war, fighting", "3084051009");
        node.addSubtopic(child);
        codehash.put("84051", child);
    }

    /**
     * Adds the "celebrations" branch with three leaves under "86" keys.
     */
    private void doTopic86(Topic root, Hashtable<String, Topic> codehash)
            throws LexiconException {
        Topic node = new Topic(root, "celebrations", "3086001022");
        root.addSubtopic(node);
        Topic child;
        child = new Topic(node, "actions", "2086001021");
        node.addSubtopic(child);
        codehash.put("86020", child);
        child = new Topic(node, "events", "3084050000");
        node.addSubtopic(child);
        codehash.put("86001", child);
        child = new Topic(node, "objects", "3086010012");
        node.addSubtopic(child);
        codehash.put("86010", child);
    }

    /**
     * Adds the "science, maths" branch with six leaves under "87" keys.
     */
    private void doTopic87(Topic root, Hashtable<String, Topic> codehash)
            throws LexiconException {
        Topic node = new Topic(root, "science, maths", "3082010025");
        root.addSubtopic(node);
        Topic child;
        child = new Topic(node, "biology", "3082010044");
        node.addSubtopic(child);
        codehash.put("87012", child);
        child = new Topic(node, "chemistry", "3082010001");
        node.addSubtopic(child);
        codehash.put("87011", child);
        child = new Topic(node, "general", "3087011001");
        node.addSubtopic(child);
        codehash.put("87001", child);
        child = new Topic(node, "maths", "3082010023");
        node.addSubtopic(child);
        codehash.put("87015", child);
        child = new Topic(node, "physics", "3082010051");
        node.addSubtopic(child);
        codehash.put("87010", child);
        child = new Topic(node, "processes", "3032030001");
        node.addSubtopic(child);
        codehash.put("87002", child);
    }

    /**
     * Adds the "history" branch with eleven leaves under "88" keys.
     */
    private void doTopic88(Topic root, Hashtable<String, Topic> codehash)
            throws LexiconException {

        Topic node = new Topic(root, "history", "3082010021");
        root.addSubtopic(node);
        Topic child;
        child = new Topic(node, "20th century", "3031050006");
        node.addSubtopic(child);
        codehash.put("88016", child);
        child = new Topic(node, "actions", "3023002145");
        node.addSubtopic(child);
        codehash.put("88040", child);
        child = new Topic(node, "ancient greeks", "3012020042");
        node.addSubtopic(child);
        codehash.put("88014", child);
        child = new Topic(node, "artefacts", "3088010029");
        node.addSubtopic(child);
        codehash.put("88010", child);
        child = new Topic(node, "egyptians", "4088020000");
        node.addSubtopic(child);
        codehash.put("88013", child);
        child = new Topic(node, "middle ages", "4088020001");
        node.addSubtopic(child);
        codehash.put("88011", child);
        child = new Topic(node, "people", "3088001003");
        node.addSubtopic(child);
        codehash.put("88001", child);
        child = new Topic(node, "periods, events", "3310045007");
        node.addSubtopic(child);
        codehash.put("88020", child);
        child = new Topic(node, "places", "3050010000");
        node.addSubtopic(child);
        codehash.put("88030", child);
        child = new Topic(node, "romans", "4088020002");
        node.addSubtopic(child);
        codehash.put("88012", child);
        child = new Topic(node, "victorian", "4088020005");
        node.addSubtopic(child);
        codehash.put("88015", child);
    }

    /**
     * Adds the "religion" branch with seven leaves under "89" keys.
     */
    private void doTopic89(Topic root, Hashtable<String, Topic> codehash)
            throws LexiconException {
        Topic node = new Topic(root, "religion", "3089001001");
        root.addSubtopic(node);
        Topic child;
        child = new Topic(node, "buddhist", "3089070004");
        node.addSubtopic(child);
        codehash.put("89070", child);
        child = new Topic(node, "christian", "3089020017");
        node.addSubtopic(child);
        codehash.put("89020", child);
        child = new Topic(node, "general", "2089001028");
        node.addSubtopic(child);
        codehash.put("89001", child);
        child = new Topic(node, "hindu", "4089040003");
        node.addSubtopic(child);
        codehash.put("89040", child);
        child = new Topic(node, "jewish", "3089030011");
        node.addSubtopic(child);
        codehash.put("89030", child);
        child = new Topic(node, "muslim", "3089050013");
        node.addSubtopic(child);
        codehash.put("89050", child);
        child = new Topic(node, "sikh", "3089060007");
        node.addSubtopic(child);
        codehash.put("89060", child);
    }

    /**
     * Adds the "non-category" branch with six leaves under "90" keys.
     */
    private void doTopic90(Topic root, Hashtable<String, Topic> codehash)
            throws LexiconException {
        Topic node = new Topic(root, "non-category", "4090030016");
        root.addSubtopic(node);
        Topic child;
        child = new Topic(node, "adjectives", "3082050058");
        node.addSubtopic(child);
        codehash.put("90030", child);
        child = new Topic(node, "miscellanous abstracts", "3090040070");
        node.addSubtopic(child);
        codehash.put("90010", child);
        // Uses the same code string as the root Topic that main creates on each pass; key "90040"
        // files lexemes here, not on the root.
        child = new Topic(node, "miscellanous items", "3090040001");
        node.addSubtopic(child);
        codehash.put("90040", child);
        child = new Topic(node, "questions", "3390020007");
        node.addSubtopic(child);
        codehash.put("90020", child);
        child = new Topic(node, "story", "3090050007");
        node.addSubtopic(child);
        codehash.put("90050", child);
        child = new Topic(node, "verbs", "3082050074");
        node.addSubtopic(child);
        codehash.put("90001", child);
    }

    /**
     * Adds the "undecided" branch, where the node and both leaves get null as their code string.
     * Registration under "99001" and "99002" still works, because Hashtable rejects only null keys
     * and null values, not Topics holding a null field.
     */
    private void doTopic99(Topic root, Hashtable<String, Topic> codehash)
            throws LexiconException {
        Topic node = new Topic(root, "undecided", null);
        root.addSubtopic(node);
        Topic child;
        child = new Topic(node, "main", null);
        node.addSubtopic(child);
        codehash.put("99001", child);
        child = new Topic(node, "sub", null);
        node.addSubtopic(child);
        codehash.put("99002", child);
    }

    /**
     * Calls all 37 doTopic methods once each, ordered as their numbers sort as text (doTopic2
     * follows doTopic17). Each call adds its own branch and its own keys, so a new doTopic method
     * must be added here or its leaves will never exist. A LexiconException from any call skips
     * the rest and propagates out of main, leaving root and codehash only partly built.
     */
    private void doAllTopics(Topic root, Hashtable<String, Topic> codehash)
            throws LexiconException {

        doTopic1(root, codehash);
        doTopic10(root, codehash);
        doTopic12(root, codehash);
        doTopic15(root, codehash);
        doTopic17(root, codehash);
        doTopic2(root, codehash);
        doTopic20(root, codehash);
        doTopic22(root, codehash);
        doTopic23(root, codehash);
        doTopic3(root, codehash);
        doTopic30(root, codehash);
        doTopic31(root, codehash);
        doTopic32(root, codehash);
        doTopic33(root, codehash);
        doTopic34(root, codehash);
        doTopic35(root, codehash);
        doTopic36(root, codehash);
        doTopic4(root, codehash);
        doTopic40(root, codehash);
        doTopic41(root, codehash);
        doTopic5(root, codehash);
        doTopic50(root, codehash);
        doTopic55(root, codehash);
        doTopic57(root, codehash);
        doTopic60(root, codehash);
        doTopic65(root, codehash);
        doTopic68(root, codehash);
        doTopic70(root, codehash);
        doTopic80(root, codehash);
        doTopic82(root, codehash);
        doTopic84(root, codehash);
        doTopic86(root, codehash);
        doTopic87(root, codehash);
        doTopic88(root, codehash);
        doTopic89(root, codehash);
        doTopic90(root, codehash);
        doTopic99(root, codehash);
    }

    /**
     * Removes, at every level below topic, each subtopic that has no subtopics and no lexemes.
     * Because each child is pruned before it is tested, whole empty branches disappear in one
     * call. For example, if no lexemes reach "main" or "sub", pruning "undecided" removes both,
     * and the root's test then finds "undecided" with zero subtopics and removes it too. The topic
     * passed in is never removed itself.
     */
    private void pruneKids(Topic topic) {
        // first, delete the children's children recursively,
        // if that results in an empty child, delete it, too
        Iterator<Topic> stit = topic.getSubtopics();
        // Recursion runs first, depth first, so every child's own count reflects its pruned state
        // before the emptiness test below.
        while (stit.hasNext()) {
            pruneKids(stit.next());
        }
        // Empty children are collected into a separate list so that removal does not change the
        // subtopics while the iterator is walking them.
        List<Topic> kidsToDelete = new LinkedList<Topic>();
        Iterator<Topic> delit = topic.getSubtopics();
        while (delit.hasNext()) {
            Topic child = delit.next();
            // Both counts must be zero. A leaf holding one lexeme, or a node keeping one non-empty
            // child, survives.
            if (child.getSubtopicCount() == 0 && child.getLexemeCount() == 0) {
                kidsToDelete.add(child);
            }
        }
        // Removal happens only after the scan is complete.
        for (int ii = 0; ii < kidsToDelete.size(); ii++) {
            try {
                topic.removeSubtopic(kidsToDelete.get(ii));
            } catch (LexiconException exc) {
                // A failed removal is printed and skipped; the remaining empty children are still
                // removed and the recursion above continues.
                exc.printStackTrace();
            }
        }
    }

    /**
     * Runs five passes, one per category ii = 1..5. Each pass builds a fresh tree, files that
     * category's tagged lexemes, prunes, saves the tree, then builds and saves that category's
     * untagged custom lexicon. Any exception not caught here, including those from the queries,
     * ends the run, and later categories get no files.
     */
    public static void main(String[] args) throws Exception {
        // Must run before any SQLUtils query in the loop.
        SQLUtils.initialize();
        CustomLexiconsAndTopicBuilder builder = new CustomLexiconsAndTopicBuilder();
        // The bounds give exactly the values 1 to 5, which select the tables and file names ending
        // in _fc1 through _fc5.
        for (int ii = 1; ii < 6; ii++) {
            // A new root each pass is required: the previous pass added its own lexemes and pruned
            // branches, so reusing that tree would carry them over.
            Topic root = new Topic(null, "anything", "3090040001");
            // A new table each pass, so its keys point at leaves of this pass's tree rather than
            // the last one.
            Hashtable<String, Topic> codehash = new Hashtable<String, Topic>();

            // add categories
            builder.doAllTopics(root, codehash);

            // go through all custom lexicon lexemes of ii-th category
            // and add them to their respective topics
            System.out.println("Getting all FC" + ii
                    + " custom lexicon lexemes with topiccodes...");
            // Asks for two columns per row, so each inner list holds the lexeme id at index 0 and
            // its topic code at index 1.
            List<List<String>> lexemetopicpairs = SQLUtils
                    .getListNStringListFromQuery(2,
                            "SELECT id,topiccode FROM customtopic_fc" + ii);
            System.out.println("Processing " + lexemetopicpairs.size()
                    + " entries...");
            // iterate over all customtopic_fcii pairs
            int count = 0;
            Iterator<List<String>> iter = lexemetopicpairs.iterator();
            while (iter.hasNext()) {
                // count includes rows skipped for an unknown code. For 100 rows with 3 unknown
                // codes, the summary still reports 100.
                count++;
                List<String> lexemeTopicPair = iter.next();
                String lexemeID = lexemeTopicPair.get(0);
                String topicCode = lexemeTopicPair.get(1);
                // The stored code must equal a codehash key as a string exactly. For example,
                // "01001" finds the "family" leaf, while "1001" finds nothing.
                Topic topic = codehash.get(topicCode);
                // Rows with no matching leaf are reported and skipped, so one bad code does not
                // stop the pass.
                if (topic == null) {
                    System.out.println("Unknown topic code for lexeme="
                            + lexemeID + ", topiccode=" + topicCode);
                    continue;
                }
                // The lexeme is attached to the leaf found by its code. If several rows give the
                // same leaf, it collects all of their lexemes.
                topic.add(Dictionary.getLexeme(lexemeID));
            }
            System.out.println("Processed " + count + " lexeme topic pairs");
            // remove empty branches (at the end!)
            builder.pruneKids(root);
            // By this point the tree has been pruned, and pruning had to wait until every pair was
            // filed: run earlier, it would have found every leaf without lexemes and removed every
            // branch. The file name embeds ii; for example, pass 3 writes "c:/topicdb_fc3.topic".
            File topicFile = new File("c:/topicdb_fc" + ii + ".topic");
            // Only what survived pruning is written.
            root.save(topicFile);

            // fill in the custom lexicon_fcii.lexicon
            System.out.println("Getting all FC" + ii
                    + " custom lexicon lexemes without topiccodes...");
            // A single-column query this time, so the result is a flat list of lexeme ids with no
            // topic codes.
            List<String> customLexemeIDs = SQLUtils
                    .getStringListFromQuery("SELECT id FROM customlexicon_fc"
                            + ii);
            System.out
                    .println("Processing " + customLexemeIDs.size() + " entries...");
            // iterate over all customlexicon_fcii
            CustomLexicon customLexicon =
                    new CustomLexicon("customlexicon_fc" + ii);
            // The lexicon is named after its source table for this pass, for example
            // "customlexicon_fc2" on pass 2.
            Iterator<String> iter1 = customLexemeIDs.iterator();
            while (iter1.hasNext()) {
                // Every id in the table is passed to Dictionary.getLexeme and added; unlike the
                // topic step, there is no lookup that could skip a row.
                customLexicon.add(Dictionary.getLexeme(iter1.next()));
            }
            // One lexicon file per pass; for example, pass 5 writes "c:/customlex_fc5.lexicon".
            File customLexiconFile = new File("c:/customlex_fc" + ii + ".lexicon");
            customLexicon.save(customLexiconFile);
        }
        // Printed once, after all five passes. The rename it asks for is not done by this code, so
        // the saved topic files still contain the "packaging2" label.
        System.out.println("Done! Remember to do some postprocessing: rename 'packaging2' back "
                   +"to 'packaging'");
    }
}
