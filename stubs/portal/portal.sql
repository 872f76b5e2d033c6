-- The portal's sample database (stand-in for its MySQL tables), loaded fresh at each start.
-- Table names are the tbl_name values and FROM clauses the app sends; column names are the
-- JSON fields its callers read. Dates are yyyy-MM-dd, counted from today.
-- Cities: 1 Ahmedabad, 2 Surat.

-- Start-up cache (ServiceCallTask), Registration
CREATE TABLE staticpage (id INTEGER PRIMARY KEY, name TEXT, description TEXT);
INSERT INTO staticpage VALUES
 (1, 'Add Banner Time', '10000'),
 (2, 'Contest Rules', 'રોજ એક પ્રશ્ન. સાચો જવાબ પસંદ કરો.'),
 (3, 'About', 'આપણું ગુજરાત, આપણી ભાષા.');

CREATE TABLE banner (id INTEGER PRIMARY KEY, name TEXT, up_pro_img TEXT, website TEXT, menu TEXT);
-- one banner for each screen's menu id (1..22), asked for by GetBanner/DisplayBanner/getAds
WITH RECURSIVE m(i) AS (SELECT 1 UNION ALL SELECT i + 1 FROM m WHERE i < 22)
INSERT INTO banner SELECT i, 'Banner ' || i, 'banner.png', 'http://example.com/ad' || i, i FROM m;

CREATE TABLE users (id INTEGER PRIMARY KEY, name TEXT, contact_no TEXT, city TEXT, bdate TEXT, regid TEXT,
 noti_news TEXT, noti_quotes TEXT, noti_health TEXT, noti_ent TEXT);

-- Timeline (GetCatPost.php, GetPostByCat.php), exit ads (GetBackAdd.php)
CREATE TABLE post_cat (id INTEGER PRIMARY KEY, name TEXT);
INSERT INTO post_cat VALUES (1, 'Quotes'), (2, 'Health Tips'), (3, 'Entertainment');

CREATE TABLE post (id INTEGER PRIMARY KEY, cid TEXT, name TEXT, description TEXT, up_pro_img TEXT, pdate TEXT,
 plike TEXT, type TEXT, video_url TEXT, courtesy_by TEXT, noti TEXT, status TEXT);
-- eleven posts, so the timeline has a second page (10 a page); categories in turn
WITH RECURSIVE n(i) AS (SELECT 1 UNION ALL SELECT i + 1 FROM n WHERE i < 11)
INSERT INTO post SELECT i, (i - 1) % 3 + 1, 'પોસ્ટ ' || i, 'સુવિચાર નંબર ' || i || '.', 'post1.png',
 date('now', 'localtime', '-' || (i - 1) || ' day'), '0', 'image', '', 'Gujarati Team', '0', '1' FROM n;

CREATE TABLE post_gallery (id INTEGER PRIMARY KEY, pid TEXT, up_pro_img TEXT);
INSERT INTO post_gallery VALUES (1, '1', 'post1.png'), (2, '1', 'post2.png'), (3, '2', 'post2.png');

CREATE TABLE back_add (id INTEGER PRIMARY KEY, name TEXT, website TEXT, up_pro_img TEXT,
 main_exit_status TEXT, detail_exit_status TEXT);
INSERT INTO back_add VALUES
 (1, 'Exit ad', 'http://example.com/exit', 'banner.png', '1', '0'),
 (2, 'Detail ad', 'http://example.com/detail', 'banner.png', '0', '1');

-- Apnu Gujarat, E-paper (GetEpaper.php)
CREATE TABLE apnu_gujarat (id INTEGER PRIMARY KEY, name TEXT, description TEXT, rank TEXT);
INSERT INTO apnu_gujarat VALUES
 (1, 'ગુજરાતનો ઇતિહાસ', 'ગુજરાતની સ્થાપના ૧ મે ૧૯૬૦ના રોજ થઈ.', '1'),
 (2, 'ગુજરાતના જિલ્લા', 'ગુજરાતમાં ૩૩ જિલ્લા છે.', '2');

CREATE TABLE epaper (id INTEGER PRIMARY KEY, name TEXT, fd_name TEXT, up_pro_img TEXT, mobile_img TEXT, pdf TEXT);
INSERT INTO epaper VALUES
 (1, 'ગુજરાત સમાચાર', 'gujarat_samachar', 'epaper.png', 'epaper.png', 'epaper.pdf'),
 (2, 'સંદેશ', 'sandesh', 'epaper.png', 'epaper.png', 'epaper.pdf');

-- Push messages: news (cid 1 Gujarat, 2 National, 3 International), tourism, contest
CREATE TABLE news (id INTEGER PRIMARY KEY, cid TEXT, name TEXT, description TEXT, up_pro_img TEXT, pdate TEXT,
 plike TEXT, type TEXT, video_url TEXT, courtesy_by TEXT, noti TEXT, status TEXT);
INSERT INTO news VALUES
 (1, '1', 'ગુજરાત સમાચાર', 'અમદાવાદમાં વરસાદ.', 'news.png', date('now', 'localtime'), '0', 'image', '', 'Gujarati Team', '0', '1'),
 (2, '2', 'દેશ સમાચાર', 'દિલ્હીમાં ઠંડી.', 'news.png', date('now', 'localtime'), '0', 'image', '', 'Gujarati Team', '0', '1'),
 (3, '3', 'વિદેશ સમાચાર', 'લંડનમાં નવરાત્રી.', 'news.png', date('now', 'localtime'), '0', 'image', '', 'Gujarati Team', '0', '1');

CREATE TABLE news_gallery (id INTEGER PRIMARY KEY, nid TEXT, up_pro_img TEXT);
INSERT INTO news_gallery VALUES (1, '1', 'news.png'), (2, '2', 'news.png');

CREATE TABLE tourism (id INTEGER PRIMARY KEY, cid TEXT, name TEXT, description TEXT, up_pro_img TEXT, pdate TEXT,
 plike TEXT, type TEXT, video_url TEXT, courtesy_by TEXT, noti TEXT, status TEXT);
INSERT INTO tourism VALUES
 (1, '1', 'સોમનાથ', 'સોમનાથ મંદિર.', 'tourism.png', date('now', 'localtime'), '0', 'image', '', 'Gujarati Team', '0', '1'),
 (2, '2', 'તાજ મહેલ', 'આગ્રાનો તાજ મહેલ.', 'tourism.png', date('now', 'localtime'), '0', 'image', '', 'Gujarati Team', '0', '1');

CREATE TABLE tourism_gallery (id INTEGER PRIMARY KEY, nid TEXT, up_pro_img TEXT);
INSERT INTO tourism_gallery VALUES (1, '1', 'tourism.png'), (2, '2', 'tourism.png');

CREATE TABLE contest (id INTEGER PRIMARY KEY, question TEXT, opt1 TEXT, opt2 TEXT, opt3 TEXT, opt4 TEXT,
 answer TEXT, pdate TEXT, up_pro_img TEXT, status TEXT);
INSERT INTO contest VALUES
 (1, 'ગુજરાતની રાજધાની કઈ છે?', 'અમદાવાદ', 'ગાંધીનગર', 'સુરત', 'રાજકોટ', '2', date('now', 'localtime'), 'contest.png', '1');

-- Side menu lists (sent as GetCity queries)
CREATE TABLE city (id INTEGER PRIMARY KEY, name TEXT);
INSERT INTO city VALUES (1, 'Ahmedabad'), (2, 'Surat');

CREATE TABLE bank (id INTEGER PRIMARY KEY, name TEXT);
INSERT INTO bank VALUES (1, 'SBI'), (2, 'Bank of Baroda');

CREATE TABLE country (id INTEGER PRIMARY KEY, name TEXT);
INSERT INTO country VALUES (1, 'India'), (2, 'USA');

-- Directory screens: menu_company cid 1 hospital, 2 police station, 4 blood bank
CREATE TABLE menu_company (id INTEGER PRIMARY KEY, cid TEXT, city TEXT, name TEXT, address TEXT, contact_no1 TEXT,
 contact_no2 TEXT, email TEXT, website TEXT, latitude TEXT, longitude TEXT);
INSERT INTO menu_company VALUES
 (1, '1', '1', 'સિવિલ હોસ્પિટલ', 'અસારવા, અમદાવાદ', '07922683721', '07922683722', 'civil@example.com', 'http://example.com/civil', '23.0530', '72.6030'),
 (2, '1', '1', 'વી.એસ. હોસ્પિટલ', 'એલિસબ્રિજ, અમદાવાદ', '07926577621', '', 'vs@example.com', 'http://example.com/vs', '23.0225', '72.5714'),
 (3, '1', '2', 'ન્યૂ સિવિલ હોસ્પિટલ', 'મજુરા ગેટ, સુરત', '02612244456', '', 'nch@example.com', 'http://example.com/nch', '21.1810', '72.8160'),
 (4, '2', '1', 'નવરંગપુરા પોલીસ સ્ટેશન', 'નવરંગપુરા, અમદાવાદ', '07926560100', '', '', '', '23.0365', '72.5611'),
 (5, '2', '2', 'અઠવા પોલીસ સ્ટેશન', 'અઠવા, સુરત', '02612652100', '', '', '', '21.1860', '72.8080'),
 (6, '4', '1', 'રેડ ક્રોસ બ્લડ બેંક', 'પાલડી, અમદાવાદ', '07926580000', '', 'rc@example.com', '', '23.0120', '72.5620'),
 (7, '4', '2', 'લોક સમર્પણ બ્લડ બેંક', 'વરાછા, સુરત', '02612540000', '', '', '', '21.2050', '72.8520');

CREATE TABLE bank_atm (id INTEGER PRIMARY KEY, city TEXT, bank TEXT, name TEXT, address TEXT, latitude TEXT, longitude TEXT);
INSERT INTO bank_atm VALUES
 (1, '1', '1', 'SBI ATM CG Road', 'સી.જી. રોડ, અમદાવાદ', '23.0300', '72.5600'),
 (2, '1', '2', 'BOB ATM Maninagar', 'મણિનગર, અમદાવાદ', '22.9960', '72.6030'),
 (3, '2', '1', 'SBI ATM Adajan', 'અડાજણ, સુરત', '21.1960', '72.7930');

CREATE TABLE petrolpump (id INTEGER PRIMARY KEY, city TEXT, name TEXT, address TEXT, contact_no1 TEXT, contact_no2 TEXT,
 latitude TEXT, longitude TEXT, petrol TEXT, cng TEXT);
INSERT INTO petrolpump VALUES
 (1, '1', 'Indian Oil Paldi', 'પાલડી, અમદાવાદ', '07926600001', '', '23.0100', '72.5650', 'yes', 'no'),
 (2, '1', 'Adani CNG Vastrapur', 'વસ્ત્રાપુર, અમદાવાદ', '07926600002', '', '23.0370', '72.5290', 'no', 'yes'),
 (3, '2', 'HP Pump Udhna', 'ઉધના, સુરત', '02612600003', '', '21.1700', '72.8400', 'yes', 'yes'),
 (4, '1', 'Gujarat Gas CNG Naranpura', 'નારણપુરા, અમદાવાદ', '07926600004', '', '23.0600', '72.5500', 'no', 'yes');

-- hotels: cid 1 hotel, 2 restaurant
CREATE TABLE hotels (id INTEGER PRIMARY KEY, cid TEXT, city TEXT, name TEXT, address TEXT, contact_no1 TEXT,
 contact_no2 TEXT, email TEXT, website TEXT, latitude TEXT, longitude TEXT);
INSERT INTO hotels VALUES
 (1, '1', '1', 'Hotel Nalanda', 'મીઠાખળી, અમદાવાદ', '07926426677', '', 'nalanda@example.com', 'http://example.com/nalanda', '23.0350', '72.5620'),
 (2, '2', '1', 'Agashiye', 'લાલ દરવાજા, અમદાવાદ', '07925506946', '', 'agashiye@example.com', 'http://example.com/agashiye', '23.0250', '72.5800'),
 (3, '1', '2', 'Hotel Surat Inn', 'રિંગ રોડ, સુરત', '02612400000', '', 'inn@example.com', '', '21.1900', '72.8300');

CREATE TABLE gujarati_samaj (id INTEGER PRIMARY KEY, country TEXT, name TEXT, address TEXT, contact_no1 TEXT,
 contact_no2 TEXT, email TEXT, website TEXT, latitude TEXT, longitude TEXT);
INSERT INTO gujarati_samaj VALUES
 (1, '1', 'ગુજરાતી સમાજ મુંબઈ', 'દાદર, મુંબઈ', '02224100000', '', 'mumbai@example.com', '', '19.0180', '72.8420'),
 (2, '2', 'Gujarati Samaj of New York', 'Queens, New York', '17185550100', '', 'ny@example.com', 'http://example.com/ny', '40.7280', '-73.7949');

CREATE TABLE st_inquiry (id INTEGER PRIMARY KEY, name TEXT, address TEXT, contact_no1 TEXT);
INSERT INTO st_inquiry VALUES
 (1, 'ગીતામંદિર ડેપો', 'ગીતામંદિર, અમદાવાદ', '07925463396'),
 (2, 'સુરત ડેપો', 'સ્ટેશન રોડ, સુરત', '02612424041');

CREATE TABLE baby_name (id INTEGER PRIMARY KEY, gender TEXT, charname TEXT, name TEXT, meaning TEXT);
INSERT INTO baby_name VALUES
 (1, 'Boy', 'A', 'આરવ', 'શાંત'),
 (2, 'Boy', 'A', 'અર્જુન', 'તેજસ્વી'),
 (3, 'Girl', 'A', 'અનન્યા', 'અનોખી');

CREATE TABLE gujarati_calendar (id INTEGER PRIMARY KEY, name TEXT, up_pro_img TEXT);
INSERT INTO gujarati_calendar VALUES (1, 'જાન્યુઆરી', 'jan.png'), (2, 'ફેબ્રુઆરી', 'feb.png');

-- TV: channel types, channels, schedule (date = yyyy-MM-dd, as Tv's week spinner shows it)
CREATE TABLE tv_channel_type (id INTEGER PRIMARY KEY, name TEXT);
INSERT INTO tv_channel_type VALUES (1, 'News'), (2, 'Entertainment');

CREATE TABLE tv_channel (id INTEGER PRIMARY KEY, type TEXT, name TEXT, up_pro_img TEXT);
INSERT INTO tv_channel VALUES (1, '1', 'TV9 Gujarati', 'tv.png'), (2, '2', 'Colors Gujarati', 'tv.png');

CREATE TABLE tv_channel_schedule (id INTEGER PRIMARY KEY, dt_id TEXT, channel TEXT, name TEXT, type TEXT, time TEXT, date TEXT);
INSERT INTO tv_channel_schedule VALUES
 (1, '1', '1', 'સવારના સમાચાર', 'News', '08:00 AM', date('now', 'localtime')),
 (2, '1', '1', 'સાંજના સમાચાર', 'News', '07:00 PM', date('now', 'localtime')),
 (3, '2', '1', 'ખાસ અહેવાલ', 'News', '09:00 PM', date('now', 'localtime', '+1 day')),
 (4, '1', '2', 'ગુજરાતી ફિલ્મ', 'Movie', '09:00 PM', date('now', 'localtime'));

-- Cinema: cinemas of a city, movies, shows (cid = cinema id)
CREATE TABLE movie_cinema (id INTEGER PRIMARY KEY, city TEXT, name TEXT);
INSERT INTO movie_cinema VALUES (1, '1', 'PVR Acropolis'), (2, '1', 'Cinepolis'), (3, '2', 'INOX Surat');

CREATE TABLE movie (id INTEGER PRIMARY KEY, name TEXT);
INSERT INTO movie VALUES (1, 'છેલ્લો દિવસ'), (2, 'હેલ્લારો');

CREATE TABLE movie_show (id INTEGER PRIMARY KEY, city TEXT, mid TEXT, cid TEXT, screen_id TEXT, show_time TEXT);
INSERT INTO movie_show VALUES
 (1, '1', '1', '1', '1', '12:00 PM, 06:00 PM'),
 (2, '1', '2', '2', '1', '03:00 PM'),
 (3, '2', '2', '3', '1', '09:00 PM');

-- Tourism: places of a city and their images
CREATE TABLE places (id INTEGER PRIMARY KEY, city TEXT, name TEXT, address TEXT, contact_no1 TEXT, contact_no2 TEXT,
 description TEXT, up_pro_img TEXT, latitude TEXT, longitude TEXT);
INSERT INTO places VALUES
 (1, '1', 'સાબરમતી આશ્રમ', 'આશ્રમ રોડ, અમદાવાદ', '07927557277', '', 'ગાંધીજીનો આશ્રમ.', 'place.png', '23.0607', '72.5808'),
 (2, '1', 'કાંકરિયા તળાવ', 'મણિનગર, અમદાવાદ', '', '', 'શહેરનું મોટું તળાવ.', 'place.png', '23.0063', '72.6011'),
 (3, '2', 'ડુમસ બીચ', 'ડુમસ, સુરત', '', '', 'સુરતનો દરિયાકિનારો.', 'place.png', '21.0800', '72.7130');

CREATE TABLE places_gallery (id INTEGER PRIMARY KEY, pid TEXT, up_pro_img TEXT);
INSERT INTO places_gallery VALUES (1, '1', 'place.png'), (2, '1', 'place2.png'), (3, '2', 'place.png');

-- Music: albums, songs (mp3 = file under music_mp3/)
CREATE TABLE music_category (id INTEGER PRIMARY KEY, name TEXT);
INSERT INTO music_category VALUES (1, 'ગરબા'), (2, 'ભજન');

CREATE TABLE music (id INTEGER PRIMARY KEY, cid TEXT, name TEXT, mp3 TEXT);
INSERT INTO music VALUES (1, '1', 'પંખીડા', 'song1.mp3'), (2, '1', 'ઢોલ વાગે', 'song2.mp3'), (3, '2', 'વૈષ્ણવ જન', 'song1.mp3');

-- Dictionary (meanings separated by commas), recipes (Get_Table1, 10 a page)
CREATE TABLE dictionary (id INTEGER PRIMARY KEY, name TEXT, meaning TEXT);
INSERT INTO dictionary VALUES (1, 'Apple', 'સફરજન'), (2, 'Air', 'હવા,વાયુ'), (3, 'Book', 'પુસ્તક,ચોપડી');

CREATE TABLE recipes (id INTEGER PRIMARY KEY, name TEXT, ingredients TEXT, description TEXT, up_pro_img TEXT,
 pdate TEXT, courtesy_by TEXT);
INSERT INTO recipes VALUES
 (1, 'ઢોકળા', 'ચણાનો લોટ, દહીં', 'ખીરું બનાવી વરાળે બાફો.', 'recipe.png', date('now', 'localtime'), 'Gujarati Team'),
 (2, 'થેપલા', 'ઘઉંનો લોટ, મેથી', 'લોટ બાંધી તવી પર શેકો.', 'recipe.png', date('now', 'localtime', '-1 day'), 'Gujarati Team');
