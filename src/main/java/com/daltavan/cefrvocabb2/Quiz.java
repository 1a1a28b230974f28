/*
 * Builds a table of fill-in-the-blank vocabulary entries indexed by quiz number, along with a few
 * fields describing one quiz session. The constructor first fills slots 0 to 4000 with blank Items
 * that carry only their own number. It then calls QuizPart05 and stores each returned Item at
 * item[quizNo], so after construction each index from 0 to 4079 holds an Item whose quizNo equals
 * that index. Item is an inner class, so every Item keeps a reference to the Quiz that made it,
 * and QuizPart05 has to run on an instance. Quiz and Item both implement Serializable, so a Quiz
 * can be written out as one object graph together with its whole table.
 */
package com.daltavan.cefrvocabb2;

import java.io.Serializable;

// The Quiz class: the state one quiz screen is handed (display size, answer mode, Part and its
// range) and the table of entries, item[n] for quiz number n. Of the entries, this source holds
// only the final block (4001-4079, QuizPart05), built as an array of Item objects with:
//   Item(int quizNo, int wLevel, String hWord, String qText, String aText, String qComment, String jText)
public class Quiz implements Serializable {

    /**
     * The constructor does not assign this or the five int fields below, so a new Quiz holds 0.0
     * and 0 here until other code sets them. They are package-private, so they are read and
     * written directly rather than through accessors.
     */
    double dspInch;
    /**
     * Left at 0 by the constructor, and no method of this class reads or writes it.
     */
    int answerMode;
    /**
     * Also left at 0 by the constructor, and not used by any method of this class.
     */
    int partNo;
    /**
     * If this or the two numbers below are used to index item, they must stay within 0 to 4079,
     * because item has 4080 slots. A negative value, or 4080 or more, would throw
     * ArrayIndexOutOfBoundsException on access.
     */
    int currentQuizNo;
    /**
     * Like currentQuizNo, this starts at 0. Only 4001 to 4079 hold built entries; any lower index
     * reaches a blank Item.
     */
    int startQuizNo;
    /**
     * The highest usable index is 4079, which is also the highest quiz number built in QuizPart05.
     */
    int endQuizNo;

    /**
     * 4080 slots give indices 0 through 4079, exactly enough for the highest entry number, 4079.
     * The field initializer runs before the constructor body, so the array already exists, with
     * every slot null, when the loops below fill it.
     */
    Item[] item = new Item[4080];

    /**
     * The entries 1-4000 (the blocks before QuizPart05) are not part of this source: their slots
     * hold blank entries with their own quiz number, as does the placeholder slot 0.
     */
    Quiz() {
        // The bound is inclusive, so 4001 slots (0 to 4000) are filled here. QuizPart05 numbers
        // its entries 4001 to 4079 without gaps, so together the two loops leave no null slot, and
        // a lookup of any number from 0 to 4079 gets an Item.
        for (int n = 0; n <= 4000; n++) {
            // A blank uses wLevel 0 and empty strings rather than null, so code reading hWord or
            // qText of such a slot can call String methods on it without a null check. Level 0
            // also sets these apart from the built entries, all of which use level 3.
            item[n] = new Item(n, 0, "", "", "", "", "");
        }
        // QuizPart05 allocates a new array of 79 Items on each call. It is called once here; the
        // array itself is not kept, only its elements.
        for (Item entry : QuizPart05()) {
            // Placement follows each entry's own quizNo, not its position in the returned array.
            // For example, the entry numbered 4001 sits at position 0 of the array but lands in
            // item[4001]. A quizNo of 4080 or more would throw ArrayIndexOutOfBoundsException, a
            // number of 4000 or below would replace a blank, and if two entries shared a number
            // the later one would overwrite the earlier.
            item[entry.quizNo] = entry;
        }
    }

    /**
     * Because this is a non-static inner class, each Item holds a hidden reference to its
     * enclosing Quiz and can only be created through an existing Quiz, as QuizPart05 does with
     * plain new Item(...). Serializing an Item therefore also serializes that Quiz, which works
     * only because Quiz implements Serializable as well.
     */
    public class Item implements Serializable {
        /**
         * After construction this equals the Item's index in item; the Quiz constructor uses it to
         * decide where the Item goes.
         */
        int quizNo;
        /**
         * This is 3 for every entry built in QuizPart05 and 0 for the blank slots.
         */
        int wLevel;
        /**
         * Headword tested by the blank, written as a bare word ("wide"), a noun followed by its
         * article ("widow, a", "X-ray, an", "young, the"), a multi-word verb ("work at"), or a
         * word, a colon and the phrase tested ("whole: as a whole").
         */
        String hWord;
        /**
         * Sentence with each blank written in square brackets, holding one hint per answer word:
         * the first letter, then one underscore per remaining letter. For example, "[ a_ _ w____
         * ]" stands for "as a whole" (2, 1 and 5 letters). A word can be all underscores, as in "[
         * ____ r______ __ ]" for "with respect to", and a sentence can hold several bracketed
         * blanks.
         */
        String qText;
        /**
         * Expected answer, capitalized when the blank opens the sentence ("Whoever", "Wind"). When
         * several blanks take the same word, the word appears once, as "won" for entry 4022 with
         * its two blanks. When the blanks need different words, they are listed in blank order,
         * separated by commas with no spaces, as "yawn,yawn,yawning" for entry 4072.
         */
        String aText;
        /**
         * Empty for most entries. Entries 4022, 4054 and 4079 note in Japanese that one word
         * common to all the blanks is to be answered, and 4072 notes that only the last answer
         * differs in form.
         */
        String qComment;
        /**
         * Japanese rendering of the whole sentence with the blanks filled in.
         */
        String jText;


        /**
         * Leaves every field at its Java default, 0 for the ints and null for the Strings. This
         * differs from the blank slots of the table, whose Strings are empty, so text read from an
         * Item made this way is null.
         */
        Item() {
        }

        /**
         * Stores each argument as given, in the same order as the fields, and checks nothing. A
         * null or empty string, or a quizNo outside 0 to 4079, is accepted here and only has an
         * effect when the Item is placed in item or its text is read.
         */
        Item(int quizNo, int wLevel, String hWord, String qText, String aText, String qComment, String jText) {
            this.quizNo = quizNo;
            this.wLevel = wLevel;
            this.hWord = hWord;
            this.qText = qText;
            this.aText = aText;
            this.qComment = qComment;
            this.jText = jText;
        }

    }

    /**
     * Returns 79 entries numbered 4001 through 4079 in ascending order, each with wLevel 3. It has
     * to be an instance method because constructing the inner Item needs an enclosing Quiz. Each
     * call builds all 79 Items again, so calling it outside the constructor yields a separate set
     * of objects, not the ones stored in item.
     */
    Item[] QuizPart05() {

        // The array initializer sizes the array from its elements, so adding or removing an entry
        // changes the length with no count to update. An added entry still needs a quizNo below
        // 4080 to fit in item, and an unused number so that it does not replace another entry.
        Item[] quizItems = {

                new Item(4001, 3, "whoever",
                        "[ W______ ] may object, I'm definitely in a favour of the proposed revision.",
                        "Whoever",
                        "",
                        "誰が反対しようと、私は間違いなく改革案に賛成だ。"),

                new Item(4002, 3, "whole: as a whole",
                        "The 2020 Summer Olympics will be great for Tokyo and Japan [ a_ _ w____ ].",
                        "as a whole",
                        "",
                        "2020年夏季オリンピックは、東京にとっても、また、日本にとっても、全体として素晴らしい話だ。"),

                new Item(4003, 3, "whom",
                        "[ W___ ] do you mean?",
                        "Whom",
                        "",
                        "どなたのことをおっしゃっていたんですか？"),

                new Item(4004, 3, "whom",
                        "With [ w___ ] is he drinking?",
                        "whom",
                        "",
                        "彼がいっしょに飲んでいる相手はどなた？"),

                new Item(4005, 3, "wide",
                        "When we arrived, our grandsons ran towards us, with their arms [ w___ ] open.",
                        "wide",
                        "",
                        "到着したら、孫たちが両手を大きく広げながら、駆け寄ってくれた。"),

                new Item(4006, 3, "widely",
                        "English is [ w_____ ] spoken in Singapore.",
                        "widely",
                        "",
                        "シンガポールでは多くの人が英語を話す。"),

                new Item(4007, 3, "widen",
                        "At this point, the river [ w_____ ] and opens into the Bay of Tokyo.",
                        "widens",
                        "",
                        "この地点で川は川幅が広くなり、東京湾へと流れこんでいる。"),

                new Item(4008, 3, "widen",
                        "A: Oh no, they're beginning another road construction project. What for? B: I'm told they're [ w_______ ] the road.",
                        "widening",
                        "",
                        "A: 嫌だな。また道路工事をはじめるんだ。一体何のために？　B: なんか道路を広げるって話だよ。"),

                new Item(4009, 3, "widen",
                        "I believe the new policy will only [ w____ ] the difference in incomes.",
                        "widen",
                        "",
                        "新政策は、所得格差を拡大させるだけだと思うな。"),

                new Item(4010, 3, "widow, a",
                        "Most of my grandmother's friends are [ w_____ ].",
                        "widows",
                        "",
                        "祖母の友達はたいていが未亡人だ。"),

                new Item(4011, 3, "width",
                        "The hotel's swimming pool is 15 meters in [ w____ ].",
                        "width",
                        "",
                        "そのホテルのプールの幅は15メートルある。"),

                new Item(4012, 3, "width",
                        "The [ w____ ] of the school yard at this point is 80 meters.",
                        "width",
                        "",
                        "校庭の幅はここでちょうど80メートルになる。"),

                new Item(4013, 3, "wild",
                        "We must try to protect the environment of [ w___ ] animals and plants.",
                        "wild",
                        "",
                        "私たちは、野生の動植物が生息する環境を守るよう努めねばならない。"),

                new Item(4014, 3, "wild",
                        "When the performance ended, the audience burst into [ w___ ] applause and roared for an encore.",
                        "wild",
                        "",
                        "演奏が終わるや、聴衆からは熱狂的な拍手・喝采が送られ、大音声でアンコールが求められた。"),

                new Item(4015, 3, "wildly",
                        "The figure has been dismissed as [ w_____ ] exaggerated by the authorities.",
                        "wildly",
                        "",
                        "その数字は、誇張が過ぎると当局によって否定されてきたものだ。"),

                new Item(4016, 3, "will",
                        "The contractor says they [ w___ ] have finished remodelling the kitchen by Saturday.",
                        "will",
                        "",
                        "業者に言わせると、キッチンの改装は土曜日には終わっているとのことだ。"),

                new Item(4017, 3, "will",
                        "Some say that [ w___ ] can conquer habit, but I doubt it.",
                        "will",
                        "",
                        "人によっては、意志の力で習慣を克服できるなんて言うけれど、自分には疑問だ。"),

                new Item(4018, 3, "will",
                        "Bob says you need a strong [ w___ ] to stop smoking.",
                        "will",
                        "",
                        "ボブによると、タバコをやめるには強い意志の力が必要とのことだ。"),

                new Item(4019, 3, "willingly",
                        "When you give a testimony in a court of law, you are required to give it honestly and [ w________ ].",
                        "willingly",
                        "",
                        "法定で証言をする場合は、正直にかつ自らの意志に基づいて証言する義務がある。"),

                new Item(4020, 3, "willingness",
                        "Parenting is about [ w__________ ] and thought and care.",
                        "willingness",
                        "",
                        "親としての務めを果たすというのは、進んで引き受ける意欲、考えること、そして思いやりの兼ね合いだ。"),

                new Item(4021, 3, "win",
                        "He never [ w___ ] because his stamina doesn't last long.",
                        "wins",
                        "",
                        "彼は勝った試しがない。スタミナがすぐ切れるからだ。"),

                new Item(4022, 3, "win",
                        "She [ w__ ] the race easily, and, of course, [ w__ ] the first prize.",
                        "won",
                        "全てに共通する１語を解答。",
                        "彼女は楽々とレースを制し、当然、一等賞を手にした。"),

                new Item(4023, 3, "wind",
                        "The bumpy road [ w____ ] up the hill.",
                        "wound",
                        "",
                        "凸凹だらけのその道はまがりくねりながら丘を登っていくようになっていた。"),

                new Item(4024, 3, "wind",
                        "[ W___ ] the rope round the pole and tie it tightly.",
                        "Wind",
                        "",
                        "ロープを柱に巻きつけたら、きつくしばっておいて。"),

                new Item(4025, 3, "winding",
                        "I don't like visiting my uncle's house. You have to go up a very long, [ w______ ] path.",
                        "winding",
                        "",
                        "おじさんの家を訪ねるの、いやなんだ。ひどく長くて曲がりくねった小道をあがっていかなくちゃいけないんだ。"),

                new Item(4026, 3, "wing",
                        "I was out of luck. My seat was by the [ w___ ] and couldn't see much out of the window.",
                        "wing",
                        "",
                        "不運なことに、席が翼の所だったので、窓からあまり景色が見られなかった。"),

                new Item(4027, 3, "wipe",
                        "Everything about the restaurant was disgusting. We even had to [ w___ ] the table clean before eating.",
                        "wipe",
                        "",
                        "そのレストランはなにもかも不愉快だった。テーブルも食事を始める前に自分たちで拭いてきれいにする必要があったくらいだ。"),

                new Item(4028, 3, "wire",
                        "I need some strong [ w___ ] to attach the apple tree to the wall.",
                        "wire",
                        "",
                        "りんごの木を壁に固定するのに、丈夫な針金のようなものが欲しいんだ。"),

                new Item(4029, 3, "wire",
                        "Be careful. Touching those [ w____ ] may cause instant death.",
                        "wires",
                        "",
                        "注意して。その電線に触れると即死の可能性がありますからね。"),

                new Item(4030, 3, "wisdom",
                        "People say that you gain a little [ w_____ ] as you grow older, but I doubt that.",
                        "wisdom",
                        "",
                        "一般に人は年齢と共に知恵がついてくるものだと言うけれど、疑問だな。"),

                new Item(4031, 3, "wise",
                        "I hear you're joining XYZ. Are you sure you made a [ w___ ] choice?",
                        "wise",
                        "",
                        "XYZに入社するんだって？　賢明な選択をしたと思う？　ほんとうに。"),

                new Item(4032, 3, "wish",
                        "I [ w___ ] to speak to your supervisor.",
                        "wish",
                        "",
                        "上司の方とお話をさせていただけますか。"),

                new Item(4033, 3, "wish",
                        "At XYZ Hospital, we always try to respect the [ w_____ ] of our patients.",
                        "wishes",
                        "",
                        "ここXYZ病院では、常に患者様のご希望にそえるよう努めています。"),

                new Item(4034, 3, "with",
                        "Half the students in the class are down [ w___ ] the flu.",
                        "with",
                        "",
                        "クラスの半数の子がインフルエンザで寝込んでいる。"),

                new Item(4035, 3, "with",
                        "We have already dealt [ w___ ] the problem.",
                        "with",
                        "",
                        "その問題については、すでに対処済みだ。"),

                new Item(4036, 3, "with: with respect to",
                        "Inquiries [ ____ r______ __ ] this issue are to be addressed to the President's Office.",
                        "with respect to",
                        "",
                        "本件に関する問い合わせは社長室宛てにしてください。"),

                new Item(4037, 3, "within",
                        "We managed to complete the project [ w_____ ] budget.",
                        "within",
                        "",
                        "予算の範囲内でプロジェクトを完了させることができた。"),

                new Item(4038, 3, "witness, a",
                        "Police are appealing for [ w________ ] to the hit-and-run accident to come forward.",
                        "witnesses",
                        "",
                        "警察はひき逃げ事故の目撃者の協力を求めている。"),

                new Item(4039, 3, "witness",
                        "I've just [ w________ ] an accident and immediately called 911.",
                        "witnessed",
                        "",
                        "たった今、事故を目撃したので、すぐ警察に通報した。"),

                new Item(4040, 3, "witty",
                        "The town mayor always gives a [ w____ ] and entertaining speech.",
                        "witty",
                        "",
                        "町長はいつも、機知に富んでいて、楽しませてくれるようなスピーチをする。"),

                new Item(4041, 3, "wolf, a",
                        "[ W_____ ] are said to be very timid, intelligent animals.",
                        "Wolves",
                        "",
                        "オオカミは非常に臆病で、賢い動物だとされている。"),

                new Item(4042, 3, "wonder: no wonder",
                        "[ N_ w_____ ] she was late for class. She spent 6 hours tweeting last night.",
                        "No wonder",
                        "",
                        "彼女が授業に遅刻したのも無理はない。６時間もツイッターやってたんだって。"),

                new Item(4043, 3, "word: have a word",
                        "Mr. Smith, may I [ h___ _ w___ ] with you? It's about the monthly sales target.",
                        "have a word",
                        "",
                        "スミスさん、ちょっとお時間頂戴できますか？　毎月の売上目標に関わる話です。"),

                new Item(4044, 3, "word: in other words",
                        "A: It was the most tasteless food I ever ate. B: [ __ o____ w____ ], you didn't like it.",
                        "In other words",
                        "",
                        "A: これまで食べた料理の中で、一番味のしない料理だったね。B: 要するに気に入らなかったんだろ。"),

                new Item(4045, 3, "work, a",
                        "The antique dealer called it a [ w___ ] of art but to me it was a piece of junk metal.",
                        "work",
                        "",
                        "古美術商はそれを芸術品だと言っていたけれど、自分には金属のくずのかたまりにしか見えなかった。"),

                new Item(4046, 3, "work at",
                        "Learning English isn't easy. You have to [ w___ __ ] it.",
                        "work at",
                        "",
                        "英語を勉強するのは簡単なことではない。習得に向け努力を重ねる必要がある。"),

                new Item(4047, 3, "work on",
                        "He spends a lot of time [ w______ __ ] his old motorcycle.",
                        "working on",
                        "",
                        "彼はいつも古いバイクの手入れに時間をかけている。"),

                new Item(4048, 3, "work out",
                        "[ W___ ___ ] all your figures twice to make sure the total is accurate.",
                        "Work out",
                        "",
                        "確実に合計が正確となるよう、金額の計算は２度やりなさい。"),

                new Item(4049, 3, "work out",
                        "I hope everything [ w____ ___ ] for you.",
                        "works out",
                        "",
                        "君のやっていることがすべてうまく行くよう願っているよ。"),

                new Item(4050, 3, "working",
                        "Jane has a [ w______ ] knowledge of Japanese.",
                        "working",
                        "",
                        "ジェーンはひとまず役立つ程度には日本語ができる。"),

                new Item(4051, 3, "worldwide",
                        "Currently, there is a [ w________ ] shortage of vanilla.",
                        "worldwide",
                        "",
                        "現在、世界的にバニラが不足している。"),

                new Item(4052, 3, "worldwide",
                        "The impact of climate change is felt [ w________ ].",
                        "worldwide",
                        "",
                        "気候変動の影響は世界各地に及んでいる。"),

                new Item(4053, 3, "worm, a",
                        "A: What are those birds doing pecking at the soil? B: They're catching [ w____ ].",
                        "worms",
                        "",
                        "A: あの地面を突っついている鳥たちは何をしているの？ B: ミミズを捕らえているんだよ。"),

                new Item(4054, 3, "worry",
                        "Jack [ w______ ] too much. He [ w______ ] about this, that and the other thing.",
                        "worries",
                        "全てに共通する１語を解答。",
                        "ジャックは心配しすぎる。なにもかもが心配の種になる。"),

                new Item(4055, 3, "worry",
                        "I wish I could take a long vacation without any kind of [ w____ ].",
                        "worry",
                        "",
                        "何の心配事もない状態で長い休暇が取れればいいのになあ。"),

                new Item(4056, 3, "worrying",
                        "New government figures indicate a [ w_______ ] increase in child abduction.",
                        "worrying",
                        "",
                        "最新の政府統計では、幼児誘拐が不安を呼ぶほど増加していることが示されている。"),

                new Item(4057, 3, "worse: get worse",
                        "Haven't you realized the situation is [ g______ w____ ] by the hour?",
                        "getting worse",
                        "",
                        "１時間ごとに事態がさらに悪化していることに気づいてないのか？"),

                new Item(4058, 3, "worse: to make matters worse",
                        "I think they were trying to help in good faith, but it [ m___ m______ w____ ].",
                        "made matters worse",
                        "",
                        "彼らは善意から手伝ってくれようとしたと思うんだ。ところが、それが却って事態を悪化させてしまったのさ。"),

                new Item(4059, 3, "worst: worst of all",
                        "When the earthquake hit us, water and power supplies were immediately cut off, but [ w____ __ a__ ], we were unable to flush the toilet.",
                        "worst of all",
                        "",
                        "地震が起きたとき、水道と電気がすぐ止まったけど、中でも最悪だったのは、トイレを流せなかったことだ。"),

                new Item(4060, 3, "worst",
                        "The areas [ w____ ] affected by yesterday's earthquake were in the west.",
                        "worst",
                        "",
                        "昨日の地震で最大の被害に遭ったのは西部地区だった。"),

                new Item(4061, 3, "worthwhile",
                        "It's [ w_________ ] making an effort to learn English.",
                        "worthwhile",
                        "",
                        "英語を学ぶ努力をするのは楽ではないが、相応の報いがあるものだ。"),

                new Item(4062, 3, "would",
                        "Jack lived round the corner when I was a kid, and I [ w____ ] go there almost every day.",
                        "would",
                        "",
                        "子どもの頃、ジャックが角を曲がった所に住んでいてね、毎日のように行ったもんだよ。"),

                new Item(4063, 3, "wound, a",
                        "Applying appropriate first aid to a [ w____ ] speeds up the healing process and reduces the risk of infection.",
                        "wound",
                        "",
                        "傷に対して適切な応急処置を取ることは、治りを早める上、感染のリスクを低下させる。"),

                new Item(4064, 3, "wound",
                        "A foreign news reporter was [ w______ ] in the arm by a stray bullet.",
                        "wounded",
                        "",
                        "流れ弾で外国人特派員が腕に傷を負った。"),

                new Item(4065, 3, "wrap",
                        "Can you [ w___ ] it in some pretty paper? It's a birthday present.",
                        "wrap",
                        "",
                        "その品、何かきれいな紙で包んでもらえますか。誕生日のプレゼントなので。"),

                new Item(4066, 3, "wrist, a",
                        "I sprained my [ w____ ] again playing tennis.",
                        "wrist",
                        "",
                        "テニスをやっていて、また手首を痛めてしまった。"),

                new Item(4067, 3, "writing",
                        "[ W______ ] often helps you explore different perspectives about the subject.",
                        "Writing",
                        "",
                        "書き物をすることで、しばしば自分が追求しているテーマについて新たな視点が得られるものだ。"),

                new Item(4068, 3, "writing: in writing",
                        "Make sure you get your agreement with them [ __ w______ ].",
                        "in writing",
                        "",
                        "彼らとの合意、必ず書面でもらえよ。"),

                new Item(4069, 3, "wrong",
                        "She was [ w______ ] accused but was freed after 2 years in jail.",
                        "wrongly",
                        "",
                        "彼女は誤って起訴されたが、２年間服役した後に釈放された。"),

                new Item(4070, 3, "X-ray, an",
                        "I have to have a chest [ X____ ]. It's time for the annual check-up.",
                        "X-ray",
                        "",
                        "胸のレントゲン撮らなければならないんだ。毎年の健康診断さ。"),

                new Item(4071, 3, "yacht, a",
                        "Do you need to get a permit or something to sail a [ y____ ]?",
                        "yacht",
                        "",
                        "ヨットで帆走するのに、免許証か何か要るのかな。"),

                new Item(4072, 3, "yawn",
                        "When we see someone else [ y___ ], we [ y___ ]. So [ y______ ] is said to be contagious.",
                        "yawn,yawn,yawning",
                        "最後の解答だけ語形が違う。",
                        "誰かがあくびをしたのを見ると、こちらまであくびしてしまう。そこで、あくびはうつると言われたりする。"),

                new Item(4073, 3, "yell",
                        "A security guy [ y_____ ] at us to get out of the way.",
                        "yelled",
                        "",
                        "警備の人が僕たちに邪魔だからどけと怒鳴りつけた。"),

                new Item(4074, 3, "yet: best/worst [何々] yet",
                        "I love this watch. I'd say it's my [ b___ b__ ___ ].",
                        "best buy yet",
                        "",
                        "この時計、気に入っているんだ。言ってみりゃ、これまでで最高の買い物だよ。"),

                new Item(4075, 3, "young, the",
                        "Do you think it's true that [ ___ y____ ] are always more extreme than the old?",
                        "the young",
                        "",
                        "一般的に若者たちの方が年配の人たちより極端に走るというのは本当だと思う？"),

                new Item(4076, 3, "yourself",
                        "I have a document here you [ y_______ ] signed.",
                        "yourself",
                        "",
                        "ここに君が自ら署名した書面がある。"),

                new Item(4077, 3, "youth",
                        "Believe it or not, I was a good singer in my [ y____ ].",
                        "youth",
                        "",
                        "信じられないだろうけれど、（これでも）若い頃は歌がうまかったんだよ。"),

                new Item(4078, 3, "zebra, a",
                        "[ Z_____ ] live up to 20-30 years in the wild, but, as a matter of fact, life expectancy is about 12 years due to predators, including lions.",
                        "Zebras",
                        "",
                        "シマウマの寿命は自然環境においては20～30年だが、実際は、ライオン等を含む、シマウマを餌とする他の動物のせいで、平均寿命はだいたい12年だ。"),

                new Item(4079, 3, "zip, a",
                        "Oh, no, I can't [ z__ ] up my coat. The [ z__ ] has stuck.",
                        "zip",
                        "全てに共通する１語を解答。",
                        "まいったなあ、コートのファスナーが閉まらない。ファスナーが何かに引っかかっているんだ。"),



        };


        // The caller gets this array itself. The constructor copies only the element references
        // into item, so the Items in the table are these same objects.
        return quizItems;


    }




}   // Quiz
