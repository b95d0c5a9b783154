/*
 * Holds the app's fixed content in one singleton object: streaming and metadata endpoints, outside
 * links, phone, email and map details, a privacy notice, and the lists behind the home, history
 * and gallery screens. The string constants are compile-time const values, so each use is inlined
 * where it is read. The lists and the quote are ordinary vals, built once when the object is first
 * used. The lists are read-only: three format cards of emoji, heading and text; four history
 * chapters; and 24 gallery entries, each a bare JPEG file name, a caption and a group tag.
 */
package it.calvotix.app.data

/**
 * Initialization runs once, on first access to a non-const member such as formatCards, and JVM
 * class initialization makes that happen a single time even across threads. Gallery tags are
 * interleaved rather than grouped: 'pionieri' entries sit at positions 1 to 4, 9 to 11 and 21 to
 * 22, 'rei' at 5 to 8, and 'archivio' fills the rest. Filtering by tag therefore keeps this list's
 * order within each group.
 */
object RadioData {

    // ── Stream & metadati ─────────────────────────────────────────────────
    const val STREAM_URL = "https://sr10.inmystream.it/proxy/franco/stream"
    /**
     * Second source for now-playing data, on the same host and under the same mount segment as the
     * stream address above. Moving the stream to another server or mount means editing this line
     * and the next one as well.
     */
    const val METADATA_RPC_URL = "https://sr10.inmystream.it/rpc/franco/streaminfo.get"
    /**
     * Status address whose path ends in status-json.xsl, which Icecast-style servers serve as a
     * JSON description of their mounts. It uses the same host and mount segment as the stream.
     */
    const val METADATA_ICECAST_URL = "https://sr10.inmystream.it/proxy/franco/status-json.xsl"

    // ── Link esterni ──────────────────────────────────────────────────────
    const val TUNEIN_URL = "https://tunein.com/radio/example-s000000/"
    /**
     * Points to a search results page built from a query parameter, not to a fixed station page,
     * so what it shows depends on that directory's own search.
     */
    const val MYTUNER_URL = "https://mytuner-radio.com/search/?q=calvotix"
    const val WEBSITE_URL = "https://radiostation.example/"

    const val LOGO_URL = "res://logo_calvotix"

    /**
     * Human-readable form for display only. It omits the +39 country code that the dialing URI
     * below carries, so the two must be edited together when the number changes.
     */
    const val PHONE_DISPLAY = "333 0000000"
    /**
     * tel: URI in international form with no spaces. The digits after +39 match the display string
     * above with its space removed, e.g. "333 0000000" becomes +393330000000.
     */
    const val PHONE_URI = "tel:+393330000000"

    // ── Contatti redazione ────────────────────────────────────────────────
    const val EMAIL_ADDRESS = "redazione@radiostation.example"
    /**
     * The query pins the page language with locale=it_IT, an Italian locale tag, alongside the
     * numeric profile id.
     */
    const val FACEBOOK_URL = "https://www.facebook.com/profile.php?id=000000000000000&locale=it_IT"
    /**
     * Text shown to people, not parsed. The map query below repeats the same street and town in
     * its own encoded form and is not derived from this string, so an address change needs both
     * edits.
     */
    const val ADDRESS_LINE = "Via Esempio, 1 — 00000 Guagnano (LE), Puglia"
    /**
     * Follows Android's geo URI convention: coordinates 0,0 plus a q parameter ask map apps to
     * search the text address instead of placing a pin, with spaces written as plus signs.
     */
    const val MAP_GEO_URI = "geo:0,0?q=Via+Esempio+1+Guagnano+LE"

    // ── Foto ──────────────────────────────────────────────
    const val ROMOLO_PHOTO_URL =
        "res://romolo_palmieri"

    // ── Privacy ────────────────
    const val FISCAL_CODE = "93111550757"
    /**
     * Can be const because every piece is a literal or another const, so the $FISCAL_CODE and
     * $EMAIL_ADDRESS templates are filled in at compile time and a change to either constant
     * updates the notice on the next build. The four numbered sections are separated by blank
     * lines from the \n\n pairs, and EMAIL_ADDRESS appears twice, in sections 1 and 4. The stream
     * host in section 3 is typed out rather than taken from STREAM_URL, so it must be kept in step
     * by hand.
     */
    const val PRIVACY_TEXT =
        "1. Titolare del Trattamento: Associazione CalvoTix, Via Esempio 1 — " +
        "00000 Guagnano (LE), C.F. $FISCAL_CODE — Email: $EMAIL_ADDRESS.\n\n" +
        "2. Dati raccolti e Finalità: L'app non utilizza cookie di profilazione né " +
        "SDK pubblicitari. I dati inseriti volontariamente nel modulo di contatto vengono " +
        "passati esclusivamente al client email del dispositivo per inviare il messaggio " +
        "alla redazione.\n\n" +
        "3. Servizi tecnici: Per lo streaming audio in diretta l'app si connette al server " +
        "sicuro sr10.inmystream.it; per le copertine dei brani interroga l'API pubblica " +
        "iTunes. Tali servizi trattano l'indirizzo IP per sole finalità tecniche di " +
        "erogazione.\n\n" +
        "4. Diritti dell'Interessato (artt. 15-22 GDPR): Puoi richiedere in qualsiasi " +
        "momento accesso, rettifica o cancellazione scrivendo a $EMAIL_ADDRESS."

    // ── Home: i 3 formati ─────────────────────────────────────────────────
    val formatCards = listOf(
        FormatInfo("💿", "80s & 90s Gold",
            "Il cuore della programmazione di Radio TV Elle: pop, rock, new wave, " +
                "dance e grandi cantautori italiani che hanno segnato due decenni indimenticabili."),
        FormatInfo("🎙️", "Spirito \"Radio Freccia\"",
            "Nata dall'amicizia e dalla passione dei pionieri di Guagnano, l'emittente " +
                "conserva il calore autentico delle dediche, dei jingle storici e della " +
                "radio fatta tra amici."),
        FormatInfo("🌍", "Guagnano Informa & Territorio",
            "Un ponte sonoro tra il Salento e tutti i guagnanesi nel mondo, riportando " +
                "in vita sul web un patrimonio culturale locale lungo mezzo secolo."),
    )

    // ── Capitoli della Storia ─────────────────────────────────────────────
    val storyChapters = listOf(
        StoryChapter(
            badge = "1976 • Le Origini e il Mitico 5 Watt",
            title = "I pionieri delle Radio Libere a Guagnano",
            paragraphs = listOf(
                "Eravamo nel 1976 e anche Guagnano, oggi, può esser fiera di annoverarsi " +
                    "tra i pionieri delle radio libere italiane. Mentre nella vicina Salice " +
                    "Salentino nascevano Radio Salice 1 e, più tardi, Radio Salice Alternativa 77 " +
                    "dopo un iniziale tentativo di Radio Salice Centrale subito conclusosi, in " +
                    "Guagnano nascevano, sempre nel 1976, Radio Gamma Sound (quasi subito " +
                    "trasformatasi in RADIO ELLE 2, dove quel \"2\" stava per distinguerla dalla " +
                    "coetanea Radio Elle Lecce) e RADIO EXPRESS INTERNATIONAL.",
                "Erano due emittenti messe su da \"amici\" nella quotidianità ma antagoniste " +
                    "anch'esse, non solo nella nuova impresa radiofonica ma anche politicamente, " +
                    "volute e guidate rispettivamente: Radio Elle dal dottor Aurelio Bellandi, e " +
                    "Radio Express International dalla felice memoria del dottor Ernesto Valdieri.",
                "RADIO ELLE nasceva così, con mezzi di fortuna e un trasmettitore primordiale " +
                    "che a malapena copriva Guagnano, ma ben presto fu dotata di un mitico 5 Watt " +
                    "che, all'epoca, raggiungeva benissimo Lecce città. Pionieri di quest'avventura " +
                    "chiamata RADIO ELLE 2 furono Tonino Bellandi, Nino Bellandi (direttore " +
                    "responsabile), Sergio Lanzetta, mastro Nicolino Ferrante e altri amici che si " +
                    "avvicendarono con passione nell'impresa.",
            ),
        ),
        StoryChapter(
            badge = "1978 – 1980 • Radio Tilt e Via Petrarca, 41",
            title = "L'unione delle forze e le notti del \"Bobbinone\"",
            paragraphs = listOf(
                "Solo due anni più tardi, sempre a Guagnano, nacque una terza emittente, " +
                    "RADIO TILT, messa su da Renato Scorzi, Luigi Pagliara e Franco Deluca " +
                    "per offrire un terzo polo agli ascoltatori. Dopo un paio d'anni di attività " +
                    "quasi tutti i suoi DJ confluirono a Radio Elle, Franco Deluca e Renato " +
                    "Scorzi in testa.",
                "Nel 1980, proveniente da Radio Salice Alternativa 77 prima e da Radio Salice 1 " +
                    "poi, alla \"carovana\" di RADIO ELLE si aggiunse anche Dario Santoro, " +
                    "occupandosi del settore tecnico/pubblicitario, dalla scrittura dei testi alla " +
                    "regia radiofonica e ai jingles di lancio.",
                "Radio Elle nacque in via Petrarca, 41 con la musica disco di Enzo Martella, " +
                    "Carlo Rizzello e Mario Stifani; con il liscio di mastro Nicolino Ferrante, con " +
                    "i notturni MEDITERRANEO di Sergio Lanzetta e Gianni Pellé, le immancabili " +
                    "dediche in diretta e i \"Musicalmente insieme\" che riempivano il \"bobbinone\" " +
                    "di 6 ore nelle ore notturne!",
            ),
        ),
        StoryChapter(
            badge = "Anni '80 – '90 • La Crescita e Vico Ceino, 11",
            title = "Le grandi voci nazionali, il trasferimento e la resilienza",
            paragraphs = listOf(
                "Le apparecchiature in dotazione ai 2 studi (diretta e registrazione) divennero " +
                    "sempre più professionali e arrivarono voci già affermatesi a livello nazionale " +
                    "quali Roberto Alfieri e Laura Bennati, presenti nelle programmazioni " +
                    "registrate di Radio Elle.",
                "Successivamente la sede fu trasferita nella zona più alta di Guagnano, in " +
                    "vico Ceino, 11, sull'ex caserma dei Carabinieri, dotando l'emittente di " +
                    "apparecchiature all'avanguardia per fine anni '80 e inizio '90.",
                "Un inatteso furto notturno privò lo studio degli strumenti di lavoro, lasciando " +
                    "solo il trasmettitore centrale con un autoreverse collegato per mascherare " +
                    "il silenzio radio. Grazie alla collaborazione degli amici commercianti, Radio " +
                    "Elle riuscì ancora una volta a ripartire.",
            ),
        ),
        StoryChapter(
            badge = "1992 – Oggi • Dal Silenzio FM alla Rinascita sul Web",
            title = "Il sogno ritorna con Guagnano Informa e Radio TV Elle",
            paragraphs = listOf(
                "Nel 1992 si chiuse il primo capitolo in FM del sogno di RADIO ELLE, mentre i " +
                    "protagonisti si realizzavano in altri settori professionali.",
                "Solo dopo 14 anni, grazie ad Franco Deluca, Paolo Lanzetta e tutti gli amici " +
                    "dell'Associazione Guagnano Informa, quel vecchio sogno ricco di decenni di " +
                    "storia è ritornato a vivere nel web col nome di RADIO TV ELLE... la radio " +
                    "libera di Guagnano!",
            ),
        ),
    )

    /**
     * Citazione della Storia.
     */
    val storyQuote =
        "«Per chi ha visto il film \"Radio Freccia\"... bene, noi eravamo proprio " +
            "così! Da quel lontano 1976 ne abbiamo fatta di strada.»"

    // ── Galleria storica ──────────────────────────────────────────────────
    val galleryPhotos = listOf(
        GalleryPhoto("40356_107b40536f4c91ad67ce74811cabf2eeeb1af7dd.jpeg", "Dario Santoro e Franco Deluca", "pionieri"),
        GalleryPhoto("40356_c722b2a6d931d041ae816d7bba175313ef12c7ec.jpeg", "Dario Santoro in regia", "pionieri"),
        GalleryPhoto("40356_9bc8d79f2cc2b5bb762512cb6b70cb2736288f34.jpeg", "Franco Deluca ai microfoni", "pionieri"),
        GalleryPhoto("40356_4f0442b91dbeaf2e0f696d90132a76a8d68325ff.jpeg", "Rocco Mancarella in studio", "pionieri"),
        GalleryPhoto("40356_1a565f1e2b1f267f9b03d2de54cc4027ca52fc82.jpeg", "Ricordo del Dott. Ernesto Valdieri", "rei"),
        GalleryPhoto("40356_ad948fbd00218fc003e62defdb08d08facbb913a.jpeg", "Gli studi storici di Radio Express", "rei"),
        GalleryPhoto("40356_49bb288f702b8124878ff5a417e2ef9343dc3c3a.jpeg", "Nicolino e gli amici di REI", "rei"),
        GalleryPhoto("40356_d3c4e51ff320fc01eae23b37dd54a575c1eded0d.jpeg", "Archivio storico REI Guagnano", "rei"),
        GalleryPhoto("40356_45b904b5ecbcc9403ea1c18d898744b78a5fb0ec.jpeg", "Quarta in trasmissione", "pionieri"),
        GalleryPhoto("40356_706dc343a3fe306447a75016a5acea5b21fa9b75.jpeg", "Greco alla console", "pionieri"),
        GalleryPhoto("40356_bf9259a9907f5f681cbe5fca9f4496c29f944931.jpeg", "In diretta dagli studi", "pionieri"),
        GalleryPhoto("40356_50a17470be1c8138852a59f9da0162dec0182e12.jpeg", "Passione radiofonica a Guagnano", "archivio"),
        GalleryPhoto("40356_e340645bac8c1bdf7c89fa55863319ffb0229b66.jpeg", "Gli anni d’oro delle Radio Libere", "archivio"),
        GalleryPhoto("40356_64d9d0dd56446cf6d8daa39973f71b51207f56a3.jpeg", "Vinili, bobine e regia analogica", "archivio"),
        GalleryPhoto("40356_4f3cf3deb2c60849dc13d6fb28f01fc1f67ce38e.jpeg", "Amici e speaker di Radio Elle", "archivio"),
        GalleryPhoto("40356_fec0e1d10e024437590ac34adddb71d428c46e20.jpeg", "Dietro le quinte della diretta", "archivio"),
        GalleryPhoto("40356_d9e84e9c5b8eda610a90bc7b081b38d30b67cf3e.jpeg", "La grande famiglia di Radio Elle", "archivio"),
        GalleryPhoto("40356_a8c587442111ad92950773de3a40dd956c3b2f2a.jpeg", "Momenti indimenticabili in studio", "archivio"),
        GalleryPhoto("40356_522ecec332db653100ca435aedba603416f7cf26.jpeg", "Dischi e dediche in diretta", "archivio"),
        GalleryPhoto("40356_9a64a1fd63b821b38281df6a36afc15b832e803c.jpeg", "La carovana di Radio Elle", "archivio"),
        GalleryPhoto("40356_a9e2c6f175636e6f0b8f4162d73f333a02ce8902.jpeg", "Radio TV Elle oggi sul web", "pionieri"),
        GalleryPhoto("40356_09a3fc524359ec532f25365f9a51b9680347adfb.jpeg", "I pionieri del 1976", "pionieri"),
        GalleryPhoto("40356_834e81d99966ac13639274d370753f3e9c473261.jpeg", "Ritrovo degli amici della radio (2007)", "archivio"),
        GalleryPhoto("40356_3316bc2eebbfcb37269bd90cb0d3dbfc33ef8fd2.jpeg", "Studio e trasmissioni Guagnano Informa", "archivio")
    )
}
