#!/usr/bin/env python3
# Stands in for the election server, which can't be had here: a small HTTP server (standard
# library only) that answers every GET path the app calls, with JSON shaped like the app's
# response classes. Its places (states, districts, local bodies, posts, parties) come from the
# app's own asset database ../src/main/assets/ECN_DB; everything else is the small data below,
# and every answer is computed from the path's values.
#
#   python3 stubs/election_server.py [--port 8073] [--android-version 406] [--db PATH] [--verbose]
import argparse
import base64
import datetime
import json
import os
import sqlite3
import struct
import sys
import zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import unquote, urlsplit

ANDROID_VERSION_CODE = 406  # the installed app is 406; --android-version 407 makes it offer an update
IOS_VERSION_CODE = 12
DB_PATH = os.path.join(os.path.dirname(os.path.abspath(__file__)), "..", "src", "main", "assets", "ECN_DB")

# ---------------------------------------------------------------- data
SYMBOL_COLOURS = {11: (214, 39, 40), 12: (44, 160, 44), 13: (31, 119, 180),
                  14: (255, 127, 14), 15: (148, 103, 189), 16: (23, 190, 207)}

# voter id, name, birth date (BS, YYYYMMDD), gender, citizenship no. as typed, father, mother,
# spouse, local body, ward, tole, polling station
VOTERS = [
    ("10000001", "राम प्रसाद थापा", "20350512", "M", "27-01-035/1122", "हरि प्रसाद थापा", "गंगा थापा", "सीता थापा", 2701, 1, "नक्साल", "श्री नन्दी मा.वि., नक्साल"),
    ("10000002", "सीता थापा", "20380820", "F", "27-01-038/2231", "कृष्ण बहादुर खत्री", "देवी खत्री", "राम प्रसाद थापा", 2701, 1, "नक्साल", "श्री नन्दी मा.वि., नक्साल"),
    ("10000003", "हरि महर्जन", "20500101", "M", "27-02-050/0456", "श्याम महर्जन", "लक्ष्मी महर्जन", "", 2701, 4, "असन", "श्री कन्या मन्दिर मा.वि., असन"),
    ("10000004", "लक्ष्मण श्रेष्ठ", "20550707", "M", "27-03-055/0789", "गोविन्द श्रेष्ठ", "सरिता श्रेष्ठ", "", 2702, 2, "साँखु", "श्री सरस्वती मा.वि., साँखु"),
    ("10000005", "भरत श्रेष्ठ", "20550707", "M", "27-03-055/0790", "गोविन्द श्रेष्ठ", "सरिता श्रेष्ठ", "", 2702, 2, "साँखु", "श्री सरस्वती मा.वि., साँखु"),
    ("10000006", "गीता शाक्य", "20450303", "F", "29-01-045/3344", "रत्न शाक्य", "मैया शाक्य", "सुरेन्द्र शाक्य", 2901, 3, "पाटन ढोका", "श्री पाटन मा.वि., पाटन ढोका"),
    ("10000007", "माया तामाङ", "20480915", "F", "29-02-048/5566", "दावा तामाङ", "छिरिङ तामाङ", "पासाङ तामाङ", 2902, 1, "गिम्दी", "श्री गिम्दी आ.वि., गिम्दी"),
    ("10000008", "सन्जु गुरुङ", "20520210", "O", "40-01-052/7788", "मान बहादुर गुरुङ", "धनमाया गुरुङ", "", 4001, 2, "लेकसाइड", "श्री बिन्दवासिनी मा.वि., लेकसाइड"),
    ("10000009", "पवित्रा गुरुङ", "20400606", "F", "40-01-040/9900", "टेक बहादुर गुरुङ", "चन्द्रमाया गुरुङ", "भीम गुरुङ", 4001, 2, "लेकसाइड", "श्री बिन्दवासिनी मा.वि., लेकसाइड"),
    ("10000010", "दीपक पौडेल", "20461111", "M", "40-02-046/1212", "तुलसी पौडेल", "यशोदा पौडेल", "मीरा पौडेल", 4002, 3, "ढिकुरपोखरी", "श्री ढिकुरपोखरी मा.वि., ढिकुरपोखरी"),
    ("10000011", "बिमला अर्याल", "20530404", "F", "38-01-053/3434", "कमल अर्याल", "शान्ति अर्याल", "", 3801, 1, "दमौली", "श्री व्यास मा.वि., दमौली"),
    ("10000012", "कमल राना", "20490808", "M", "38-02-049/5656", "बल बहादुर राना", "पार्वती राना", "सुशीला राना", 3802, 2, "ऋषिङ्ग", "श्री ऋषिङ्ग मा.वि., ऋषिङ्ग"),
]
GENDER_NEP = {"M": "पुरुष", "F": "महिला", "O": "अन्य"}

# registered voters of each ward of each local body: (male, female, other), ward 1 first
WARD_VOTERS = {
    2701: [(5210, 5034, 3), (4870, 4921, 2), (6102, 5988, 4), (3890, 3975, 1), (4410, 4402, 0)],
    2702: [(2105, 2190, 0), (1980, 2044, 1), (1760, 1802, 0)],
    2901: [(3320, 3411, 2), (2980, 3005, 1), (4105, 4230, 3), (3650, 3590, 0)],
    2902: [(1250, 1302, 0), (1104, 1187, 1), (980, 1011, 0)],
    4001: [(4520, 4610, 2), (3980, 4102, 5), (5010, 4990, 1), (3760, 3801, 0)],
    4002: [(1420, 1495, 0), (1310, 1388, 1), (1205, 1240, 0)],
    3801: [(2630, 2755, 1), (2410, 2502, 0), (2290, 2350, 2)],
    3802: [(1150, 1210, 0), (1090, 1134, 0)],
}

# province (PA) areas: district, HoR area, PA area id (unique in the district), sub-area letter,
# and the wards they cover. A HoR area is the union of its PA areas.
PA_AREAS = [
    (27, 1, 1, "क", [(2701, (1, 2))]), (27, 1, 2, "ख", [(2701, (3,))]),
    (27, 2, 3, "क", [(2701, (4, 5))]), (27, 2, 4, "ख", [(2702, (1, 2, 3))]),
    (29, 1, 1, "क", [(2901, (1, 2))]), (29, 1, 2, "ख", [(2901, (3, 4)), (2902, (1, 2, 3))]),
    (40, 1, 1, "क", [(4001, (1, 2))]), (40, 1, 2, "ख", [(4001, (3, 4))]),
    (40, 2, 3, "क", [(4002, (1, 2, 3))]),
    (38, 1, 1, "क", [(3801, (1, 2, 3))]), (38, 1, 2, "ख", [(3802, (1, 2))]),
]
# FPTP candidates: level (5 HoR, 4 PA), district, area, name, English name, party, votes, gender, age
FPTP = [
    (5, 27, 1, "राम बहादुर थापा", "Ram Bahadur Thapa", 1, 21450, "M", 52), (5, 27, 1, "सीता श्रेष्ठ", "Sita Shrestha", 2, 19870, "F", 47),
    (5, 27, 1, "हरि प्रसाद अधिकारी", "Hari Prasad Adhikari", 3, 8120, "M", 39),
    (5, 27, 2, "गीता महर्जन", "Gita Maharjan", 3, 15300, "F", 44), (5, 27, 2, "विनोद खत्री", "Binod Khatri", 1, 14980, "M", 50),
    (5, 27, 2, "मनोज राई", "Manoj Rai", 6, 3020, "M", 35),
    (5, 29, 1, "कृष्ण शाक्य", "Krishna Shakya", 2, 24100, "M", 58), (5, 29, 1, "सरिता डंगोल", "Sarita Dangol", 1, 20300, "F", 41),
    (5, 29, 1, "दिपेन्द्र लामा", "Dipendra Lama", 5, 2210, "M", 33),
    (5, 40, 1, "पुष्पा गुरुङ", "Puspa Gurung", 1, 26780, "F", 49), (5, 40, 1, "शेर बहादुर थापा", "Sher Bahadur Thapa", 4, 22950, "M", 56),
    (5, 40, 2, "भीम सुवेदी", "Bhim Subedi", 4, 18400, "M", 51), (5, 40, 2, "लीला बराल", "Lila Baral", 2, 16250, "F", 45),
    (5, 40, 2, "सन्तोष पाण्डे", "Santosh Pandey", 6, 2100, "M", 29),
    (5, 38, 1, "इन्द्र राना", "Indra Rana", 2, 11020, "M", 54), (5, 38, 1, "कल्पना श्रेष्ठ", "Kalpana Shrestha", 4, 10870, "F", 43),
    (4, 27, 1, "अर्जुन कार्की", "Arjun Karki", 1, 10320, "M", 46), (4, 27, 1, "मीना तामाङ", "Mina Tamang", 2, 9870, "F", 38),
    (4, 27, 2, "सुशील मानन्धर", "Sushil Manandhar", 3, 6100, "M", 41), (4, 27, 2, "रञ्जना बस्नेत", "Ranjana Basnet", 1, 5950, "F", 37),
    (4, 27, 3, "प्रकाश भण्डारी", "Prakash Bhandari", 2, 8900, "M", 53), (4, 27, 3, "सविता लामा", "Sabita Lama", 1, 8420, "F", 44),
    (4, 27, 3, "राजु खड्का", "Raju Khadka", 6, 1500, "M", 31),
    (4, 27, 4, "दिलिप प्रजापति", "Dilip Prajapati", 1, 6400, "M", 48), (4, 27, 4, "उषा थापा", "Usha Thapa", 2, 6120, "F", 39),
    (4, 29, 1, "रोशन बज्राचार्य", "Roshan Bajracharya", 2, 11200, "M", 50), (4, 29, 1, "कुसुम श्रेष्ठ", "Kusum Shrestha", 1, 10110, "F", 42),
    (4, 29, 2, "गणेश खड्का", "Ganesh Khadka", 1, 7300, "M", 47), (4, 29, 2, "नविना राई", "Nabina Rai", 2, 7150, "F", 36),
    (4, 40, 1, "तारा गुरुङ", "Tara Gurung", 4, 13200, "F", 52), (4, 40, 1, "रमेश अधिकारी", "Ramesh Adhikari", 1, 12900, "M", 49),
    (4, 40, 2, "सुरेन्द्र पौडेल", "Surendra Paudel", 1, 12750, "M", 55), (4, 40, 2, "बिना गिरी", "Bina Giri", 4, 11980, "F", 40),
    (4, 40, 3, "मोहन शर्मा", "Mohan Sharma", 4, 9100, "M", 58), (4, 40, 3, "दुर्गा सापकोटा", "Durga Sapkota", 2, 8800, "F", 46),
    (4, 38, 1, "केशव राना", "Keshav Rana", 2, 7400, "M", 51), (4, 38, 1, "सुनिता खत्री", "Sunita Khatri", 1, 7010, "F", 43),
    (4, 38, 2, "हेमन्त थापा", "Hemanta Thapa", 4, 3900, "M", 44), (4, 38, 2, "अमृता गुरुङ", "Amrita Gurung", 2, 3720, "F", 35),
]
# areas whose count is still going on: their leader only leads
FPTP_COUNTING = {(5, 27, 2), (5, 38, 1), (4, 27, 2), (4, 29, 2), (4, 40, 3)}

# proportional (PR) votes per district for parties 1..6, and the parties' closed lists
PR_VOTES = {
    ("hor", 27): (98000, 91000, 45000, 12000, 4000, 15000), ("hor", 29): (51000, 56000, 21000, 8000, 2500, 6000),
    ("hor", 40): (62000, 38000, 15000, 41000, 3000, 9000), ("hor", 38): (30000, 34000, 8000, 21000, 1500, 4000),
    ("pa", 27): (40000, 38000, 20000, 5000, 2000, 7000), ("pa", 29): (21000, 24000, 9000, 3000, 1000, 2500),
    ("pa", 40): (27000, 16000, 7000, 19000, 1200, 4000), ("pa", 38): (13000, 15000, 3500, 10000, 800, 2000),
}
# PR seats allocated so far; Gandaki (state 4) has none yet, so its elected list is empty
PR_SEATS = {("hor", 0): 5, ("pa", 3): 4, ("pa", 4): 0}
PR_LISTS = {
    ("hor", 0): {1: [("शारदा पौडेल", "Sharada Paudel"), ("विष्णु महतो", "Bishnu Mahato"), ("ललिता विक", "Lalita BK")],
                 2: [("रेखा यादव", "Rekha Yadav"), ("ज्ञानेन्द्र शाही", "Gyanendra Shahi")],
                 3: [("मञ्जु चौधरी", "Manju Chaudhary")], 4: [("बुद्धि तामाङ", "Buddhi Tamang")], 6: [("अञ्जना मगर", "Anjana Magar")]},
    ("pa", 3): {1: [("सुजाता श्रेष्ठ", "Sujata Shrestha")], 2: [("गोविन्द नेपाल", "Gobinda Nepal"), ("पूजा बानियाँ", "Puja Baniya")],
                3: [("सरोज कुमार", "Saroj Kumar")]},
    ("pa", 4): {1: [("भगवती सुवेदी", "Bhagawati Subedi")], 2: [("कमला गुरुङ", "Kamala Gurung")], 4: [("दीपा पुन", "Dipa Pun")]},
}

# Upper House: posts, and candidates per (state, post); votes None = elected uncontested
UH_POSTS = [(11, "खुला", "Open"), (12, "महिला", "Woman"), (13, "दलित", "Dalit"), (14, "अपाङ्गता वा अल्पसंख्यक", "Disability or Minority")]
UH = [
    (3, 11, "जगदीश खरेल", "Jagadish Kharel", 1, 1480, "M", 61), (3, 11, "नारायण दाहाल", "Narayan Dahal", 2, 1210, "M", 58),
    (3, 11, "टीका ढकाल", "Tika Dhakal", 3, 560, "M", 49),
    (3, 12, "अनिता देवकोटा", "Anita Devkota", 2, 1650, "F", 52), (3, 12, "पार्वती चौधरी", "Parbati Chaudhary", 1, 1600, "F", 47),
    (4, 11, "खिम बहादुर गुरुङ", "Khim Bahadur Gurung", 4, 980, "M", 57), (4, 11, "ध्रुव पौडेल", "Dhruba Paudel", 1, 940, "M", 60),
    (4, 12, "यमुना भट्टराई", "Yamuna Bhattarai", 1, None, "F", 50), (4, 12, "शान्ता सुनार", "Shanta Sunar", 4, None, "F", 45),
]
# President (post 25) and Vice-President (post 24): post, name, English name, party, votes, gender, age, community
PE = [
    (25, "विद्याधर उपाध्याय", "Bidyadhar Upadhyaya", 1, 33000, "M", 72, "खस आर्य", "Khas Arya"),
    (25, "कुल बहादुर लिम्बु", "Kul Bahadur Limbu", 2, 18200, "M", 68, "आदिवासी जनजाति", "Indigenous Nationalities"),
    (24, "रामसुन्दर यादव", "Ramsundar Yadav", 3, 30100, "M", 63, "मधेसी", "Madhesi"),
    (24, "मीना थारु", "Mina Tharu", 1, 21000, "F", 55, "थारु", "Tharu"),
    (24, "हिमा विश्वकर्मा", "Hima Bishwakarma", 6, 1900, "F", 48, "दलित", "Dalit"),
]
# local level: local body, post, ward (0 for a whole-body post), name, English name, party, votes, gender, age
LLE = [
    (2701, 1, 0, "बालकृष्ण जोशी", "Balkrishna Joshi", 1, 61230, "M", 48), (2701, 1, 0, "सुमन प्रधान", "Suman Pradhan", 2, 58410, "M", 55),
    (2701, 1, 0, "रीना मानन्धर", "Rina Manandhar", 3, 22100, "F", 42),
    (2701, 2, 0, "सुनिता डंगोल", "Sunita Dangol", 2, 60100, "F", 46), (2701, 2, 0, "रमिला तुलाधर", "Ramila Tuladhar", 1, 59870, "F", 40),
    (2701, 5, 1, "सुरेश महर्जन", "Suresh Maharjan", 1, 2310, "M", 50), (2701, 5, 1, "दीपक खड्गी", "Dipak Khadgi", 3, 2150, "M", 38),
    (2701, 6, 1, "सरस्वती बज्राचार्य", "Saraswati Bajracharya", 1, 2400, "F", 44), (2701, 6, 1, "निर्मला राई", "Nirmala Rai", 2, 1990, "F", 39),
    (2701, 7, 1, "कमला परियार", "Kamala Pariyar", 2, None, "F", 41),
    (2701, 8, 1, "अनिल श्रेष्ठ", "Anil Shrestha", 1, 2280, "M", 36), (2701, 8, 1, "राजेश कार्की", "Rajesh Karki", 2, 2205, "M", 43),
    (2701, 8, 1, "विकास तामाङ", "Bikash Tamang", 3, 1800, "M", 29),
    (2701, 5, 2, "शंकर श्रेष्ठ", "Shankar Shrestha", 2, 2890, "M", 57), (2701, 5, 2, "प्रमोद शाही", "Pramod Shahi", 6, 2410, "M", 45),
    (2702, 1, 0, "नारायण ढुंगाना", "Narayan Dhungana", 3, 5120, "M", 52), (2702, 1, 0, "गोपाल कार्की", "Gopal Karki", 1, 4980, "M", 49),
    (2702, 2, 0, "सावित्री नेपाल", "Sabitri Nepal", 1, 5200, "F", 45), (2702, 2, 0, "रिता श्रेष्ठ", "Rita Shrestha", 3, 4700, "F", 38),
    (2902, 3, 0, "पासाङ तामाङ", "Pasang Tamang", 2, 3210, "M", 47), (2902, 3, 0, "डम्बर लामा", "Dambar Lama", 1, 2980, "M", 53),
    (2902, 4, 0, "फुलमाया तामाङ", "Phulmaya Tamang", 2, 3300, "F", 42), (2902, 4, 0, "सुनमाया घले", "Sunmaya Ghale", 5, 1200, "F", 39),
    (2902, 5, 1, "छिरिङ लामा", "Chhiring Lama", 2, 520, "M", 40), (2902, 5, 1, "बुद्ध बहादुर थिङ", "Buddha Bahadur Thing", 1, 498, "M", 56),
    (4001, 1, 0, "धनराज आचार्य", "Dhanraj Acharya", 4, 52100, "M", 58), (4001, 1, 0, "कृष्णमाया गुरुङ", "Krishnamaya Gurung", 1, 49800, "F", 50),
    (4001, 1, 0, "विनय शर्मा", "Binaya Sharma", 6, 7300, "M", 34),
    (4001, 2, 0, "मञ्जु गुरुङ", "Manju Gurung", 1, 51200, "F", 47), (4001, 2, 0, "सरिता पौडेल", "Sarita Paudel", 4, 50100, "F", 44),
    (4002, 3, 0, "तेज बहादुर गुरुङ", "Tej Bahadur Gurung", 4, 2100, "M", 55), (4002, 3, 0, "यम बहादुर पुन", "Yam Bahadur Pun", 1, 1980, "M", 51),
    (3801, 1, 0, "वैकुण्ठ न्यौपाने", "Baikuntha Neupane", 2, 8400, "M", 57), (3801, 1, 0, "गिता श्रेष्ठ", "Gita Shrestha", 4, 8120, "F", 46),
    (3802, 3, 0, "दिल बहादुर राना", "Dil Bahadur Rana", 2, 2310, "M", 54), (3802, 3, 0, "हरि कुमार थापा", "Hari Kumar Thapa", 4, 2240, "M", 48),
    (3802, 4, 0, "लक्ष्मी आले", "Laxmi Ale", 4, None, "F", 43),
]
LLE_COUNTING = {2702, 4002, 3801}  # local bodies whose count is still going on
LLE_SEATS = {8: 2}  # posts with more than one seat per ward
LLE_PHASE = 5
LLE_NAME = ("स्थानीय तह निर्वाचन", "Local Level Election")

# officials' mobile numbers and the messages each may send
MESSAGES = {1: "मतदान सुरु भयो (Polling started)", 2: "मतदान सम्पन्न भयो (Polling completed)",
            3: "मतपेटिका मतगणना स्थलमा पुग्यो (Ballot boxes reached the counting centre)",
            4: "मतगणना सुरु भयो (Counting started)", 5: "मतगणना सम्पन्न भयो (Counting completed)",
            6: "सुरक्षा समस्या (Security problem)"}
OFFICIALS = {"9851000001": (1, 2, 3), "9841000002": (4, 5), "9801000003": (1, 2, 6)}

# election programmes: type -> (name, English name, [(phase, stage, date AD)])
STAGES = {1: ("उम्मेदवारी दर्ता", "Filing of nominations"), 2: ("उम्मेदवारको अन्तिम नामावली प्रकाशन", "Final list of candidates"),
          3: ("मौन अवधि सुरु", "Silence period begins"), 4: ("मतदान", "Polling day"), 5: ("मतगणना र नतिजा", "Counting and results")}
EVENTS = {
    "PE": ("राष्ट्रपति निर्वाचन", "Presidential Election", [(1, 1, "2026-11-20"), (1, 2, "2026-12-01"), (1, 4, "2027-01-25"), (1, 5, "2027-01-26")]),
    "VPE": ("उपराष्ट्रपति निर्वाचन", "Vice-Presidential Election", [(1, 1, "2026-12-01"), (1, 4, "2027-02-02"), (1, 5, "2027-02-03")]),
    "UH": ("राष्ट्रिय सभा निर्वाचन", "National Assembly Election", [(1, 1, "2026-12-10"), (1, 2, "2026-12-20"), (1, 4, "2027-01-10"), (1, 5, "2027-01-11")]),
    "HoREFPTP": ("प्रतिनिधि सभा निर्वाचन (पहिलो हुने निर्वाचित हुने)", "House of Representatives Election (FPTP)",
                 [(1, 1, "2026-10-05"), (1, 2, "2026-10-20"), (1, 3, "2026-11-23"), (1, 4, "2026-11-26"), (1, 5, "2026-11-27"),
                  (2, 1, "2027-03-01"), (2, 2, "2027-03-15"), (2, 3, "2027-04-07"), (2, 4, "2027-04-10"), (2, 5, "2027-04-11")]),
    "HoREPR": ("प्रतिनिधि सभा निर्वाचन (समानुपातिक)", "House of Representatives Election (PR)", [(1, 1, "2026-10-10"), (1, 4, "2026-11-26"), (1, 5, "2026-12-05")]),
    "PAEFPTP": ("प्रदेश सभा निर्वाचन (पहिलो हुने निर्वाचित हुने)", "Provincial Assembly Election (FPTP)",
                [(1, 1, "2026-10-05"), (1, 2, "2026-10-20"), (1, 4, "2026-11-26"), (1, 5, "2026-11-28"),
                 (2, 1, "2027-03-01"), (2, 2, "2027-03-15"), (2, 4, "2027-04-10"), (2, 5, "2027-04-12")]),
    "PAEPR": ("प्रदेश सभा निर्वाचन (समानुपातिक)", "Provincial Assembly Election (PR)", [(1, 1, "2026-10-10"), (1, 4, "2026-11-26"), (1, 5, "2026-12-06")]),
    "LLE": ("स्थानीय तह निर्वाचन", "Local Level Election",
            [(1, 1, "2027-05-01"), (1, 2, "2027-05-08"), (1, 4, "2027-05-14"), (1, 5, "2027-05-16"),
             (2, 1, "2027-06-01"), (2, 2, "2027-06-08"), (2, 4, "2027-06-28"), (2, 5, "2027-06-30")]),
}

# ---------------------------------------------------------------- places, from the asset database
STATES, DISTRICTS, BODIES, POSTS, PARTIES = {}, {}, {}, {}, {}


def load_places(path):
    db = sqlite3.connect("file:%s?mode=ro" % os.path.abspath(path), uri=True)
    for sid, nep, eng in db.execute("SELECT state_id, state_name_nep, state_name_eng FROM clk_state"):
        STATES[sid] = (nep, eng)
    for cd, sid, nep, eng in db.execute("SELECT district_cd, state_id, name_nep, name_eng FROM clk_districts"):
        DISTRICTS[cd] = (sid, nep, eng)
    for d, cd, nep, eng, wards, typ in db.execute("SELECT * FROM clk_district_local_body"):
        BODIES[cd] = (d, nep, eng, wards, typ)
    for pid, nep, eng, ward, lb_type in db.execute("SELECT * FROM elk_election_post"):
        POSTS[pid] = (nep, eng, ward)
    for pid, nep, eng, sym in db.execute("SELECT party_id, party_name_nep, party_name_eng, symbol_id FROM elk_party"):
        PARTIES[pid] = (nep, eng, sym)
    db.close()


# ---------------------------------------------------------------- helpers
DEV = str.maketrans("0123456789", "०१२३४५६७८९")
ASCII = str.maketrans("०१२३४५६७८९", "0123456789")


def num(s):
    try:
        return int(s.translate(ASCII))
    except ValueError:
        return None


def png(size, rgb, circle=False):
    """A size x size RGBA PNG of one colour: a filled square, or a filled circle on transparency."""
    r = size / 2.0
    rows = b""
    for y in range(size):
        row = b"\x00"
        for x in range(size):
            inside = not circle or (x + 0.5 - r) ** 2 + (y + 0.5 - r) ** 2 <= r * r
            row += bytes(rgb) + (b"\xff" if inside else b"\x00")
        rows += row

    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data) & 0xffffffff)
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", size, size, 8, 6, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(rows, 9)) + chunk(b"IEND", b""))


def symbol_image(sym):
    return base64.b64encode(png(16, SYMBOL_COLOURS[sym])).decode("ascii") if sym in SYMBOL_COLOURS else ""


def bs_date(ad):
    """Approximate Bikram Sambat date of an AD date, in Devanagari digits (months start near these AD days)."""
    starts = [(4, 14), (5, 15), (6, 15), (7, 17), (8, 17), (9, 17), (10, 18), (11, 17), (12, 16), (1, 15), (2, 13), (3, 15)]
    year = ad.year + (57 if (ad.month, ad.day) >= (4, 14) else 56)
    month, start = max(((i + 1, datetime.date(year - 57 + (i >= 9), m, d)) for i, (m, d) in enumerate(starts)
                        if datetime.date(year - 57 + (i >= 9), m, d) <= ad), key=lambda t: t[1])
    return ("%04d-%02d-%02d" % (year, month, (ad - start).days + 1)).translate(DEV)


def ward_sum(parts):
    """Voter counts over [(local body, wards or None for all)]."""
    m = f = o = 0
    for lb, wards in parts:
        counts = WARD_VOTERS.get(lb, [])
        for w in (wards or range(1, len(counts) + 1)):
            if 1 <= w <= len(counts):
                m, f, o = m + counts[w - 1][0], f + counts[w - 1][1], o + counts[w - 1][2]
    return {"VotersCount": [{"TotalVoters": m + f + o, "MaleTotal": m, "FemaleTotal": f, "OtherTotal": o}]}


NO_COUNT = {"VotersCount": []}


def results(cands, counting=False, seats=1, lle=False):
    """VoteCount items for one contest: cands are (name, English name, party, votes, gender, age, id[, community])."""
    uncontested = all(c[3] is None for c in cands)
    cands = sorted(cands, key=lambda c: -(c[3] or 0))
    total = sum(c[3] or 0 for c in cands)
    out = []
    for i, c in enumerate(cands):
        nep, eng, sym = PARTIES.get(c[2], ("", "", 0))
        if uncontested and not lle:  # uncontested Upper House seats carry no symbol
            sym = 0
        out.append({"CandidateID": c[6], "CandidateName": c[0], "CandidateNameEng": c[1],
                    "PoliticalPartyName": nep, "PoliticalPartyNameEng": eng,
                    "SamudayaNameNep": c[7] if len(c) > 7 else "", "SamudayaNameEng": c[8] if len(c) > 8 else "",
                    "TotalVotes": str(c[3] or 0), "TotalValidVote": total, "SymbolID": sym,
                    "SymbolImage": symbol_image(sym) if sym else "",
                    "ElectedStatus": "E" if uncontested or (not counting and i < seats) else "",
                    "UCStatus": "Y" if uncontested else "N", "Gender": c[4], "Age": c[5]})
    return {"VoteCount": out}


def with_ids(rows, base, key_len):
    return [(r[:key_len], r[key_len:key_len + 6] + (base + i,) + r[key_len + 6:]) for i, r in enumerate(rows)]


def contests(rows):
    out = {}
    for key, cand in rows:
        out.setdefault(key, []).append(cand)
    return out


# candidates with their ids, grouped by contest
FPTP_C = contests(with_ids(FPTP, 1000, 3))
UH_C = contests(with_ids(UH, 2000, 2))
PE_C = contests(with_ids(PE, 3000, 1))
LLE_C = contests(with_ids(LLE, 4000, 3))


def party_rows(tally, extra):
    """Rank parties by wins then leads; tally is {party: [win, lead]}."""
    ranked = sorted(tally.items(), key=lambda kv: (-kv[1][0], -kv[1][1], kv[0]))
    return [dict({"SymbolID": PARTIES[p][2], "PoliticalPartyNep": PARTIES[p][0], "PoliticalPartyEng": PARTIES[p][1],
                  "Win": w, "Lead": l}, **extra) for p, (w, l) in ranked]


def leaders(cands, counting, seats=1):
    """(party, won?) for each seat of a contest."""
    uncontested = all(c[3] is None for c in cands)
    top = sorted(cands, key=lambda c: -(c[3] or 0))
    return [(c[2], uncontested or not counting) for c in (top if uncontested else top[:seats])]


def pr_totals(kind, districts):
    totals = [0] * 6
    for (k, d), votes in PR_VOTES.items():
        if k == kind and d in districts:
            totals = [a + b for a, b in zip(totals, votes)]
    return {p + 1: v for p, v in enumerate(totals) if v}


def state_districts(state):
    return [d for d, (s, _, _) in DISTRICTS.items() if s == state]


# ---------------------------------------------------------------- endpoints
def voter_ids(district, lb, ward, gender, dob):
    dob = dob.translate(ASCII)
    hits = [v for v in VOTERS if BODIES.get(v[8], (None,))[0] == num(district) and v[8] == num(lb)
            and v[9] == num(ward) and v[3] == gender.upper() and v[2] == dob]
    return {"GetVotersIdList": [{"VoterID": v[0], "VoterName": v[1], "CitizenID": v[4].translate(DEV)} for v in hits]}


def areas_of(lb, ward):
    for d, hor, pa, letter, parts in PA_AREAS:
        if any(l == lb and ward in ws for l, ws in parts):
            return str(hor).translate(DEV), "%s (%s)" % (str(hor).translate(DEV), letter)
    return "", ""


def voter_detail(voter_id, dob, ctz):
    out = []
    for v in VOTERS:
        ctz_sent = v[4].translate(DEV).replace("/", "@")
        if v[0] == voter_id.strip() and ((dob != "0" and dob.translate(ASCII) == v[2]) or (ctz != "0" and ctz == ctz_sent)):
            d, lb_nep = BODIES[v[8]][0], BODIES[v[8]][1]
            hor, pa = areas_of(v[8], v[9])
            out.append({"VoterID": v[0], "FullName": v[1], "DOB": "%s-%s-%s" % (v[2][:4], v[2][4:6], v[2][6:]),
                        "GENDER": GENDER_NEP[v[3]], "CitizenID": v[4].translate(DEV), "FatherName": v[5],
                        "MotherName": v[6], "SpouseName": v[7], "DistrictName": DISTRICTS[d][1], "LocalBodyName": lb_nep,
                        "Ward": str(v[9]).translate(DEV), "Tole": v[10], "PollingStationName": v[11],
                        "StateElectionCenterNo": pa, "CentralElectionCenterNo": hor})
    return {"VotersDetail": out}


def polling_station(voter_id):
    for v in VOTERS:
        if v[0] == voter_id.strip():
            return {"PollingStationName": v[11]}
    return {"PollingStationName": "No voter found with ID %s" % voter_id}


def event_messages(mobile):
    return {"EventMessage": [{"MessageCD": c, "EventDesc": MESSAGES[c]} for c in OFFICIALS.get(mobile.strip(), ())]}


def event_detail(etype):
    if etype not in EVENTS:
        return {"ElectionEventDetail": []}
    nep, eng, stages = EVENTS[etype]
    today = datetime.date.today()
    out = []
    for phase, stage, iso in sorted(stages):
        day = datetime.date.fromisoformat(iso)
        out.append({"ElectionNameNep": nep, "ElectionNameEng": eng, "Phase": phase, "StageID": stage,
                    "StageNameNep": STAGES[stage][0], "StageNameEng": STAGES[stage][1],
                    "StageDate": bs_date(day), "StageDateEng": iso, "DayCount": (day - today).days})
    return {"ElectionEventDetail": out}


def pe_candidates(post):
    return results(PE_C.get((num(post),), []))


def lle_votes(district, lb, post, ward):
    lb, post, ward = num(lb), num(post), num(ward)
    if lb not in BODIES or BODIES[lb][0] != num(district) or post not in POSTS:
        return {"VoteCount": []}
    ward = ward if POSTS[post][2] == "Y" else 0
    return results(LLE_C.get((lb, post, ward), []), lb in LLE_COUNTING, LLE_SEATS.get(post, 1), lle=True)


def local_count(district, lb, ward):
    lb, ward = num(lb), num(ward)
    if lb not in BODIES or BODIES[lb][0] != num(district) or ward is None or not 0 <= ward <= BODIES[lb][3]:
        return NO_COUNT
    return ward_sum([(lb, [ward] if ward else None)])


def uh_posts():
    return {"ElectionPosts": [{"EcPostID": p, "EcPostNameNep": nep, "EcPostNameEng": eng} for p, nep, eng in UH_POSTS]}


def uh_candidates(state, post):
    return results(UH_C.get((num(state), num(post)), []))


def state_count(state):
    ds = state_districts(num(state))
    return ward_sum([(lb, None) for lb, b in BODIES.items() if b[0] in ds]) if ds else NO_COUNT


def hor_areas(district):
    d = num(district)
    if d not in DISTRICTS:
        return {"ElectionArea": []}
    hors = sorted({a[1] for a in PA_AREAS if a[0] == d})
    return {"ElectionArea": [{"ElectionAreaID": h, "ElectionAreaNameNep": "%s - %s" % (DISTRICTS[d][1], ("%02d" % h).translate(DEV)),
                              "ElectionAreaNameEnglish": "%s-%d" % (DISTRICTS[d][2], h)} for h in hors]}


def pa_areas(district, hor):
    d, h = num(district), num(hor)
    rows = [a for a in PA_AREAS if a[0] == d and a[1] == h]
    return {"ElectionArea": [{"ElectionAreaID": a[2], "ElectionAreaNameNep": "%s - %s%s" % (DISTRICTS[d][1], str(h).translate(DEV), a[3]),
                              "ElectionAreaNameEnglish": "%s-%d(%s)" % (DISTRICTS[d][2], h, "AB"["कख".index(a[3])])} for a in rows]}


def fptp_votes(level, district, area):
    key = (num(level), num(district), num(area))
    return results(FPTP_C.get(key, []), key in FPTP_COUNTING)


def area_count(level, district, area):
    level, d, a = num(level), num(district), num(area)
    col = {5: 1, 4: 2}.get(level)
    parts = [p for row in PA_AREAS if col and row[0] == d and row[col] == a for p in row[4]]
    return ward_sum(parts) if parts else NO_COUNT


def fptp_summary(level, districts):
    tally = {}
    for (lv, d, a), cands in FPTP_C.items():
        if lv == level and d in districts:
            for party, won in leaders(cands, (lv, d, a) in FPTP_COUNTING):
                tally.setdefault(party, [0, 0])[0 if won else 1] += 1
    total = sum(w for w, _ in tally.values())
    return {"TopFiveResultFPTP": party_rows(tally, {"Sum": total})[:5]}


def pr_summary(kind, districts):
    totals = pr_totals(kind, districts)
    ranked = sorted(totals.items(), key=lambda kv: -kv[1])[:5]
    return {"TopFiveResultPR": [{"SymbolID": PARTIES[p][2], "PoliticalPartyNep": PARTIES[p][0], "PoliticalPartyEng": PARTIES[p][1],
                                 "TotalVoteReceived": v, "Sum": sum(totals.values())} for p, v in ranked]}


def pr_elected(kind, state):
    key = (kind.lower(), num(state))
    if key not in PR_SEATS:
        return {"PRSelectedCandidates": []}
    totals = pr_totals(key[0], list(DISTRICTS) if key[0] == "hor" else state_districts(key[1]))
    seats = {p: 0 for p in totals}
    for _ in range(PR_SEATS[key]):  # Sainte-Lague: divisors 1, 3, 5, ...
        p = max(totals, key=lambda q: (totals[q] / (2 * seats[q] + 1), -q))
        seats[p] += 1
    out = []
    for p in sorted(totals, key=lambda q: -totals[q]):
        for nep, eng in PR_LISTS[key].get(p, [])[:seats[p]]:
            out.append({"CandidateName": nep, "CandidateNameEng": eng, "PoliticalPartyName": PARTIES[p][0],
                        "PoliticalPartyNameEng": PARTIES[p][1], "SymbolID": PARTIES[p][2]})
    return {"PRSelectedCandidates": out}


def lle_tally():
    """{post: {party: [wins, leads]}} over every local-level contest."""
    tally = {}
    for (lb, post, ward), cands in LLE_C.items():
        for party, won in leaders(cands, lb in LLE_COUNTING, LLE_SEATS.get(post, 1)):
            tally.setdefault(post, {}).setdefault(party, [0, 0])[0 if won else 1] += 1
    return tally


def post_wise():
    tally = lle_tally()
    return {"PostWiseResult": [{"PostNameNep": POSTS[p][0], "Win": sum(w for w, _ in tally.get(p, {}).values()), "PhaseID": LLE_PHASE,
                                "ElectionNameNep": LLE_NAME[0], "ElectionNameEng": LLE_NAME[1]} for p in sorted(POSTS)]}


def party_wise():
    tally = {}
    for per_post in lle_tally().values():
        for party, (w, l) in per_post.items():
            t = tally.setdefault(party, [0, 0])
            t[0], t[1] = t[0] + w, t[1] + l
    return {"TopFivePartyResult": party_rows(tally, {"PhaseID": LLE_PHASE})[:5]}


def party_post_wise(phase):
    if num(phase) != LLE_PHASE:
        return {"TopFivePartyPostWiseResult": []}
    out = []
    for post, per_post in sorted(lle_tally().items()):
        for rank, row in enumerate(party_rows(per_post, {"PostNameNep": POSTS[post][0]})[:5], 1):
            row["Rank"] = rank
            out.append(row)
    return {"TopFivePartyPostWiseResult": out}


ROUTES = {
    "GetVersionCode": lambda: {"VersionCode": [{"VersionCDAndroid": ANDROID_VERSION_CODE, "VersionCDIOS": IOS_VERSION_CODE}]},
    "GetVoterID": voter_ids, "GetVotersDetail": voter_detail, "GetPollingStation": polling_station,
    "GetEventMessage": event_messages, "GetElectionEventDetail": event_detail,
    "GetCandidateNominationPE": pe_candidates, "GetVoteCount": lle_votes, "GetVotersCount": local_count,
    "GetElectionPostsUH": uh_posts, "GetNominationListUH": uh_candidates, "GetVotersCountUH": state_count,
    "GetElectionAreaCentral": hor_areas, "GetElectionAreaState": pa_areas,
    "GetFPTPVoteCount": fptp_votes, "GetVotersCountInteg": area_count,
    "GetFPTPHORTopFive": lambda: fptp_summary(5, list(DISTRICTS)),
    "GetFPTPPATopFive": lambda s: fptp_summary(4, state_districts(num(s))),
    "GetPRHORTopFive": lambda: pr_summary("hor", list(DISTRICTS)),
    "GetPRPATopFive": lambda s: pr_summary("pa", state_districts(num(s))),
    "GetPRSelectedCandidates": pr_elected,
    "GetPostWiseResult": post_wise, "GetTopFivePartyResult": party_wise, "GetTopFivePartyPostWise": party_post_wise,
}


class Handler(BaseHTTPRequestHandler):
    verbose = False

    def do_GET(self):
        parts = [unquote(p) for p in urlsplit(self.path).path.strip("/").split("/")]
        route = ROUTES.get(parts[0])
        body, status = None, 200
        if route is not None and route.__code__.co_argcount == len(parts) - 1:
            body = route(*parts[1:])
        if body is None:
            body, status = {"message": "No such path: %s" % self.path}, 404
        data = json.dumps(body, ensure_ascii=False).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def log_message(self, fmt, *args):
        if self.verbose:
            sys.stderr.write("%s %s\n" % (self.log_date_time_string(), fmt % args))


def main():
    global ANDROID_VERSION_CODE
    ap = argparse.ArgumentParser(description=__doc__)
    ap.add_argument("--port", type=int, default=8073)
    ap.add_argument("--android-version", type=int, default=ANDROID_VERSION_CODE)
    ap.add_argument("--db", default=DB_PATH)
    ap.add_argument("--verbose", action="store_true")
    args = ap.parse_args()
    ANDROID_VERSION_CODE = args.android_version
    Handler.verbose = args.verbose
    load_places(args.db)
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    print("election server stand-in listening on http://127.0.0.1:%d/" % server.server_address[1], flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    main()
